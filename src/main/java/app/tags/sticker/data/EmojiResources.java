/*
 * Pairs emoji drawable ids and emoji code strings from two parallel array resources, and turns
 * them into EmojiModel lists or code-to-id lookups. Both arrays are read lazily through kotlin
 * Lazy holders. Resources are touched only on the first call to getIds, getCodes, buildEmojiModels
 * or indexOfCode, and each array is loaded at most once. Pairing is by position: the code at index
 * i belongs to the id at index i.
 */
package app.tags.sticker.data;

import android.content.Context;
import android.content.res.TypedArray;

import com.lorvodex.tags.library.sticker.selectview.bean.EmojiModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class EmojiResources {
    public static final KProperty[] $$delegatedProperties;
    public final Context context;
    public final Lazy idsLazy;
    public final Lazy codesLazy;

    static {
        // Index 0 of the resulting array describes the ids property and index 1 the codes
        // property, matching the slots read in getIds and getCodes.
        PropertyReference1Impl idsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmojiResources.class), "mIdsArr", "getMIdsArr()[I");
        Reflection.property1(idsProperty);
        PropertyReference1Impl codesProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmojiResources.class), "mCodeArr", "getMCodeArr()[Ljava/lang/String;");
        Reflection.property1(codesProperty);
        $$delegatedProperties = new KProperty[]{idsProperty, codesProperty};
    }

    public final class IdsInitializer extends Lambda<int[]> implements Function0<int[]> {
        public IdsInitializer() {
            super(0);
        }

        @Override
        public final int[] invoke() {
            return EmojiResources.this.loadResourceIds();
        }
    }

    public final class CodesInitializer extends Lambda<String[]> implements Function0<String[]> {
        public CodesInitializer() {
            super(0);
        }

        @Override
        public final String[] invoke() {
            return EmojiResources.this.getContext().getResources().getStringArray(com.lorvodex.tags.library.R.array.tags_hot_emoji_code);
        }
    }

    public EmojiResources(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.idsLazy = LazyKt.lazy(new IdsInitializer());
        this.codesLazy = LazyKt.lazy(new CodesInitializer());
    }

    public final int[] getIds() {
        Lazy lazy = this.idsLazy;
        KProperty property = $$delegatedProperties[0];
        return (int[]) lazy.getValue();
    }

    public final String[] getCodes() {
        Lazy lazy = this.codesLazy;
        KProperty property = $$delegatedProperties[1];
        return (String[]) lazy.getValue();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Copies each entry of the typed array as a resource id, storing 0 for an entry that is not a
     * resource reference. The typed array is recycled only after every id has been copied, because
     * it must not be read after recycling.
     */
    public final int[] loadResourceIds() {
        TypedArray obtainTypedArray = this.context.getResources().obtainTypedArray(com.lorvodex.tags.library.R.array.tags_hot_emoji_resource);
        int length = obtainTypedArray.length();
        int[] iArr = new int[length];
        for (int i = 0; i < length; i++) {
            iArr[i] = obtainTypedArray.getResourceId(i, 0);
        }
        obtainTypedArray.recycle();
        return iArr;
    }

    public final List<EmojiModel> buildEmojiModels() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (String str : getCodes()) {
            // Codes past the end of the id array are skipped, so the list holds min(codes, ids)
            // models; for example, 10 codes and 8 ids give 8 models. The counter still advances
            // for skipped codes, which keeps each code matched to its own position.
            if (getIds().length > i) {
                arrayList.add(new EmojiModel(getIds()[i], str, false, 4, null));
            }
            i++;
        }
        return arrayList;
    }

    /**
     * Returns the resource id paired with the first matching code, not its position in the array;
     * a code that is not in the array gives -1.
     */
    public final int indexOfCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        String[] strArr = getCodes();
        Intrinsics.checkExpressionValueIsNotNull(strArr, "mCodeArr");
        int index = ArraysKt.indexOf(strArr, code);
        if (index != -1) {
            return getIds()[index];
        }
        return -1;
    }
}
