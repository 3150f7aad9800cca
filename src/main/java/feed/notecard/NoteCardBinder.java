/*
 * Assembles a tree of note card components and uses it to bind NoteItemBean rows. Builder holds
 * the like, card, others and user components. build() nests the cover (holding the type icon),
 * recommend, title and user components inside the card, and puts the like and live-watching-count
 * components in the user component. It then adds to a new NoteItemDelegate the card, the debug
 * info component when showDebugInfo is set, and the others component. The finished delegate is
 * stored on the Builder and handed to ItemComponentBinder by the NoteCardBinder constructor, which
 * also keeps the Builder to expose like and card click streams. Each bind runs the parent binding
 * first and then paints the card background white.
 */
package feed.notecard;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;
import com.lorvodex.redview.multiadapter.arch.itembinder.CVH;

import feed.component.CompositeComponent;
import feed.notecard.base.ItemComponentBinder;
import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;
import explore.note.cards.ExploreOthersNoteDelegate;
import explore.note.cards.ExploreUserNoteDelegate;
import explore.note.cards.LiveWatchingCountDelegate;
import explore.note.cards.NoteCoverDelegate;
import explore.note.cards.NoteDebugInfoDelegate;
import explore.note.cards.NoteItemDelegate;
import explore.note.cards.NoteTitleComponent;
import explore.note.cards.NoteTypeIconDelegate;
import explore.note.cards.RecommendDelegate;
import app.theme.ColorUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.Observable;

public final class NoteCardBinder extends ItemComponentBinder<NoteItemBean> {

    public static final class Builder {
        /**
         * Debug info component, created once on first access with no locking, so it must be used
         * from one thread. Within this class only build() reads it, and only when showDebugInfo is
         * set.
         */
        public final Lazy debugInfoComponent$delegate;
        public ExploreLikeNoteDelegate likeComponent;
        public CardComponent cardComponent;
        public ExploreOthersNoteDelegate cardOthersComponent;
        public ExploreUserNoteDelegate userComponents;
        /**
         * Read only by build(), so it must be set before build() is called; it defaults to false.
         */
        public boolean showDebugInfo;
        public static final KProperty[] $$delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Builder.class), "debugInfoItemComponent", "getDebugInfoItemComponent$redview_library_release()Lcom/lorvodex/redview/multiadapter/biz/component/NoteCardDebugInfoItemComponent;"))
        };
        /**
         * Set by build(); getItemsComponents throws until then.
         */
        public NoteItemDelegate itemsComponents;

        // Creates the debug info component on first use.
        public static final class DebugComponentFactory extends Lambda<NoteDebugInfoDelegate> implements Function0<NoteDebugInfoDelegate> {
            /**
             * One shared lambda instance. Each Builder's lazy calls it at most once, so every
             * Builder gets its own debug component.
             */
            public static final Builder.DebugComponentFactory INSTANCE = new Builder.DebugComponentFactory();

            public DebugComponentFactory() {
                super(0);
            }

            @Override
            public final NoteDebugInfoDelegate invoke() {
                return new NoteDebugInfoDelegate();
            }
        }

        /**
         * Equality covers only the four constructor components. showDebugInfo, itemsComponents and
         * the debug component are ignored, so builders with the same components but different
         * flags compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Builder) {
                    Builder builder = (Builder) obj;
                    return Intrinsics.areEqual(this.likeComponent, builder.likeComponent) && Intrinsics.areEqual(this.cardComponent, builder.cardComponent) && Intrinsics.areEqual(this.cardOthersComponent, builder.cardOthersComponent) && Intrinsics.areEqual(this.userComponents, builder.userComponents);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination over the same four fields that equals compares,
            // with 0 for a null field, so equal builders hash alike.
            ExploreLikeNoteDelegate exploreLikeNoteDelegate = this.likeComponent;
            int i = 0;
            int hashCode = (exploreLikeNoteDelegate != null ? exploreLikeNoteDelegate.hashCode() : 0) * 31;
            CardComponent cardComponent = this.cardComponent;
            int hashCode2 = (hashCode + (cardComponent != null ? cardComponent.hashCode() : 0)) * 31;
            ExploreOthersNoteDelegate exploreOthersNoteDelegate = this.cardOthersComponent;
            int hashCode3 = (hashCode2 + (exploreOthersNoteDelegate != null ? exploreOthersNoteDelegate.hashCode() : 0)) * 31;
            ExploreUserNoteDelegate exploreUserNoteDelegate = this.userComponents;
            if (exploreUserNoteDelegate != null) {
                i = exploreUserNoteDelegate.hashCode();
            }
            return hashCode3 + i;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Builder(likeComponent=");
            sb.append(this.likeComponent);
            sb.append(", cardComponent=");
            sb.append(this.cardComponent);
            sb.append(", cardOthersComponent=");
            sb.append(this.cardOthersComponent);
            sb.append(", userComponents=");
            sb.append(this.userComponents);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Mask 15 sets bits 1, 2, 4 and 8, so all four null arguments are replaced by new default
         * components before the null checks run.
         */
        public Builder() {
            this(null, null, null, null, 15, null);
        }

        public Builder(ExploreLikeNoteDelegate likeComponent, CardComponent cardComponent, ExploreOthersNoteDelegate cardOthersComponent, ExploreUserNoteDelegate userComponents) {
            // Throws on a null component; the defaulting constructor substitutes components only
            // where its mask bit is set.
            Intrinsics.checkParameterIsNotNull(likeComponent, "likeComponent");
            Intrinsics.checkParameterIsNotNull(cardComponent, "cardComponent");
            Intrinsics.checkParameterIsNotNull(cardOthersComponent, "cardOthersComponent");
            Intrinsics.checkParameterIsNotNull(userComponents, "userComponents");
            this.likeComponent = likeComponent;
            this.cardComponent = cardComponent;
            this.cardOthersComponent = cardOthersComponent;
            this.userComponents = userComponents;
            this.debugInfoComponent$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, DebugComponentFactory.INSTANCE);
        }

        // Each set mask bit replaces the matching argument with a new default component.
        public Builder(ExploreLikeNoteDelegate exploreLikeNoteDelegate, CardComponent cardComponent, ExploreOthersNoteDelegate exploreOthersNoteDelegate, ExploreUserNoteDelegate exploreUserNoteDelegate, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // E.g. mask 5 (bits 1 and 4) creates new like and others components and keeps the
            // passed card and user components.
            this((i & 1) != 0 ? new ExploreLikeNoteDelegate() : exploreLikeNoteDelegate,
                    (i & 2) != 0 ? new CardComponent() : cardComponent,
                    (i & 4) != 0 ? new ExploreOthersNoteDelegate() : exploreOthersNoteDelegate,
                    (i & 8) != 0 ? new ExploreUserNoteDelegate() : exploreUserNoteDelegate);
        }

        public final NoteDebugInfoDelegate getDebugInfoItemComponent$redview_library_release() {
            Lazy lazy = debugInfoComponent$delegate;
            KProperty kProperty = $$delegatedProperties[0];
            return (NoteDebugInfoDelegate) lazy.getValue();
        }

        public final ExploreLikeNoteDelegate getLikeComponent() {
            return this.likeComponent;
        }

        public final CardComponent getCardComponent() {
            return this.cardComponent;
        }

        public final NoteItemDelegate getItemsComponents() {
            NoteItemDelegate noteItemDelegate = this.itemsComponents;
            if (noteItemDelegate != null) {
                return noteItemDelegate;
            }
            // Only reached before build() has run. The call throws, so the following line never
            // runs.
            Intrinsics.throwUninitializedPropertyAccessException("itemsComponents");
            throw null;
        }

        /**
         * Adds children to the card and user components this Builder already holds, so a second
         * call runs addComponent again on those same objects while making a fresh
         * NoteItemDelegate.
         */
        public final NoteCardBinder build() {
            NoteItemDelegate noteItemDelegate = new NoteItemDelegate();
            CardComponent cardComponent = this.cardComponent;
            // The cover holds the note type icon and is added to the card before the recommend and
            // title components.
            CompositeComponent coverDelegate = new NoteCoverDelegate();
            coverDelegate.addComponent(new NoteTypeIconDelegate());
            cardComponent.addComponent(coverDelegate);
            cardComponent.addComponent(new RecommendDelegate());
            cardComponent.addComponent(new NoteTitleComponent());
            ExploreUserNoteDelegate exploreUserNoteDelegate = this.userComponents;
            // The like component sits inside the user component, ahead of the live watching count;
            // getLikeClicks reads this same instance.
            exploreUserNoteDelegate.addComponent(this.likeComponent);
            exploreUserNoteDelegate.addComponent(new LiveWatchingCountDelegate());
            cardComponent.addComponent(exploreUserNoteDelegate);
            noteItemDelegate.addComponent(cardComponent);
            // When wanted, the debug component goes between the card and the others component;
            // reading it here triggers its lazy creation.
            if (this.showDebugInfo) {
                noteItemDelegate.addComponent(getDebugInfoItemComponent$redview_library_release());
            }
            noteItemDelegate.addComponent(this.cardOthersComponent);
            // Must be stored before the NoteCardBinder constructor runs, because that constructor
            // reads it through getItemsComponents.
            this.itemsComponents = noteItemDelegate;
            return new NoteCardBinder(this);
        }
    }

    /**
     * Kept so the click getters reach the exact like and card component instances that build()
     * placed in the tree.
     */
    public final Builder builder;

    public final Observable<ExploreLikeNoteDelegate.LikeClickInfo> getLikeClicks() {
        return builder.getLikeComponent().getLikeClickSubject();
    }

    /**
     * Same card instance that build() filled and put in the item delegate.
     */
    public final Observable<CardComponent.CardClickEvent> getCardClicks() {
        return builder.getCardComponent().getCardClicks();
    }

    @Override
    public void onBindViewHolder(CVH componentViewHolder, NoteItemBean noteItemBean) {
        Intrinsics.checkParameterIsNotNull(componentViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "item");
        // The parent binding runs first, so the background set below is applied after the
        // components have bound.
        super.onBindViewHolder(componentViewHolder, noteItemBean);
        View view = componentViewHolder.itemView;
        // The item layout must contain a CardView with id card_view; otherwise the lookup or cast
        // fails and the next line throws.
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ((CardView) view.findViewById(R.id.card_view)).setCardBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
    }

    /**
     * Expects a Builder on which build() has run. build() itself calls this after storing
     * itemsComponents, and any earlier call throws from getItemsComponents.
     */
    public NoteCardBinder(Builder builder2) {
        super(builder2.getItemsComponents());
        this.builder = builder2;
    }
}
