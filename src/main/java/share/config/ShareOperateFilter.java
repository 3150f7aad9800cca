/*
 * Turns a list of operate entries into share operate items by passing each entry's type to
 * ShareItemFactory and keeping only non-null results, in input order. An empty input, or one whose
 * types all yield null, gives an empty list. The custom variant also passes a filter function
 * through to the factory.
 */
package share.config;

import com.lorvodex.entities.ShareInfoDetail;

import app.share.item.ShareItemFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareOperateFilter {
    static {
        new ShareOperateFilter();
    }

    public static final List<ShareOperateItem> filterOperates(List<ShareInfoDetail.Operate> operateList) {
        Intrinsics.checkParameterIsNotNull(operateList, "operateList");
        Collection arrayList = new ArrayList();
        for (ShareInfoDetail.Operate operate : operateList) {
            // Mask 14 (binary 1110) tells the Kotlin default stub to use defaults for the second
            // to fourth parameters.
            ShareOperateItem item = ShareItemFactory.createOperateItem$default(operate.getType(), null, null, null, 14, null);
            if (item != null) {
                arrayList.add(item);
            }
        }
        return (List) arrayList;
    }

    public static final List<ShareOperateItem> filterOperatesCustom(List<ShareInfoDetail.Operate> operateList, Function1<? super String, String> customFilter) {
        Intrinsics.checkParameterIsNotNull(operateList, "operateList");
        Intrinsics.checkParameterIsNotNull(customFilter, "customFilter");
        Collection arrayList = new ArrayList();
        for (ShareInfoDetail.Operate operate : operateList) {
            // Mask 12 (binary 1100) keeps the second parameter, customFilter, as passed and
            // defaults the third and fourth.
            ShareOperateItem item = ShareItemFactory.createOperateItem$default(operate.getType(), customFilter, null, null, 12, null);
            if (item != null) {
                arrayList.add(item);
            }
        }
        return (List) arrayList;
    }
}
