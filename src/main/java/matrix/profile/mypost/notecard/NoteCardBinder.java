/*
 * Builds the component tree that binds a note item in the posts list, and exposes that tree's
 * click streams. Builder.build assembles a root item delegate holding the card component (cover
 * with type icon, view count and sticky badge, then the title, then a user row holding the like
 * component) and an "others" component. It then hands itself to the binder's constructor. The
 * binder reads the root from the builder and gets its note-click and like-click observables from
 * the card and like components the builder keeps. These are what Presenter passes on to
 * Controller.
 */
package matrix.profile.mypost.notecard;

import com.lorvodex.entities.NoteItemBean;

import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;
import explore.note.cards.ExploreOthersNoteDelegate;
import explore.note.cards.ExploreUserNoteDelegate;
import explore.note.cards.NoteCoverDelegate;
import explore.note.cards.NoteItemDelegate;
import explore.note.cards.NoteTitleComponent;
import explore.note.cards.NoteTypeIconDelegate;
import feed.component.CompositeComponent;
import feed.notecard.base.ItemComponentBinder;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteCardBinder extends ItemComponentBinder<NoteItemBean> {
    public final Builder builder;

    /**
     * The super call reads the builder's item components, so the builder must have run build()
     * first; otherwise getItemComponents throws an uninitialized-property exception.
     */
    public NoteCardBinder(Builder builder) {
        super(builder.getItemComponents());
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        this.builder = builder;
    }

    /**
     * The same CardComponent instance is placed in the tree, so clicks on bound cards reach this
     * stream.
     */
    public final Observable<CardComponent.CardClickEvent> noteClickObservable() {
        return builder.getCardComponent().getCardClicks();
    }

    public final Observable<ExploreLikeNoteDelegate.LikeClickInfo> likeClickObservable() {
        return builder.getLikeComponent().getLikeClickSubject();
    }

    /**
     * Holds the three swappable components. build fills itemComponents, so that field is empty
     * until build runs.
     */
    public static final class Builder {
        public NoteItemDelegate itemComponents;
        public ExploreLikeNoteDelegate likeComponent;
        public CardComponent cardComponent;
        public ExploreOthersNoteDelegate cardOthersComponent;

        /**
         * Passes mask 7, so all three components start as new defaults.
         */
        public Builder() {
            this(null, null, null, 7, null);
        }

        // Each set bit of mask replaces the matching argument with a new default component
        public Builder(ExploreLikeNoteDelegate likeComponent, CardComponent cardComponent, ExploreOthersNoteDelegate cardOthersComponent, int mask, DefaultConstructorMarker marker) {
            // For example, mask 5 sets bits 1 and 4, so the like and "others" components become
            // new instances while the given cardComponent is kept. Mask 7 replaces all three, and
            // mask 0 keeps every argument, which then must be non-null.
            this((mask & 1) != 0 ? new ExploreLikeNoteDelegate() : likeComponent, (mask & 2) != 0 ? new CardComponent() : cardComponent, (mask & 4) != 0 ? new ExploreOthersNoteDelegate() : cardOthersComponent);
        }

        /**
         * Each argument is checked for null, so callers that want defaults must go through the
         * masked constructor.
         */
        public Builder(ExploreLikeNoteDelegate likeComponent, CardComponent cardComponent, ExploreOthersNoteDelegate cardOthersComponent) {
            Intrinsics.checkParameterIsNotNull(likeComponent, "likeComponent");
            Intrinsics.checkParameterIsNotNull(cardComponent, "cardComponent");
            Intrinsics.checkParameterIsNotNull(cardOthersComponent, "cardOthersComponent");
            this.likeComponent = likeComponent;
            this.cardComponent = cardComponent;
            this.cardOthersComponent = cardOthersComponent;
        }


        /**
         * Children are added to the stored cardComponent itself rather than to a copy. Within each
         * container they are added in the order shown: cover, title, then user row.
         */
        public final NoteCardBinder build() {
            NoteItemDelegate noteItemBinder = new NoteItemDelegate();
            CompositeComponent noteCardBinderBuilder = cardComponent;

            // The view count and sticky components are nested under the cover, so they attach to
            // the cover's layout.
            CompositeComponent imageTopBinderBuilder = new NoteCoverDelegate();
            imageTopBinderBuilder.addComponent(new NoteTypeIconDelegate());
            imageTopBinderBuilder.addComponent(new ViewCountItemComponent());
            imageTopBinderBuilder.addComponent(new StickyNoteBinder());
            noteCardBinderBuilder.addComponent(imageTopBinderBuilder);

            noteCardBinderBuilder.addComponent(new NoteTitleComponent());

            // The like component sits inside the user row, which is how its like-click subject
            // becomes reachable from likeClickObservable.
            CompositeComponent binderBuilder = new ExploreUserNoteDelegate();
            binderBuilder.addComponent(likeComponent);
            noteCardBinderBuilder.addComponent(binderBuilder);

            noteItemBinder.addComponent(noteCardBinderBuilder);
            noteItemBinder.addComponent(cardOthersComponent);
            // Set before the binder is created, because the NoteCardBinder constructor reads it
            // through getItemComponents.
            itemComponents = noteItemBinder;
            return new NoteCardBinder(this);
        }

        public final CardComponent getCardComponent() {
            return cardComponent;
        }

        public final NoteItemDelegate getItemComponents() {
            NoteItemDelegate noteItemDelegate = itemComponents;
            if (noteItemDelegate != null) {
                return noteItemDelegate;
            }
            Intrinsics.throwUninitializedPropertyAccessException("itemComponents");
            throw null;
        }

        public final ExploreLikeNoteDelegate getLikeComponent() {
            return likeComponent;
        }


        /**
         * Equality covers only the three configurable components; itemComponents is left out.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Builder) {
                    Builder builder = (Builder) other;
                    if (Intrinsics.areEqual(likeComponent, builder.likeComponent) && Intrinsics.areEqual(cardComponent, builder.cardComponent) && Intrinsics.areEqual(cardOthersComponent, builder.cardOthersComponent)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }


        /**
         * Combines the three hashes with multiplier 31, with null counted as 0. For example,
         * hashes 1, 2 and 3 give (1 × 31 + 2) × 31 + 3 = 1026.
         */
        @Override
        public int hashCode() {
            ExploreLikeNoteDelegate like = likeComponent;
            int othersHash = 0;
            int likeHash;
            if (like != null) {
                likeHash = like.hashCode();
            } else {
                likeHash = 0;
            }

            CardComponent card = cardComponent;
            int cardHash;
            if (card != null) {
                cardHash = card.hashCode();
            } else {
                cardHash = 0;
            }

            ExploreOthersNoteDelegate others = cardOthersComponent;
            if (others != null) {
                othersHash = others.hashCode();
            }

            return (likeHash * 31 + cardHash) * 31 + othersHash;
        }


        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Builder(likeComponent=");
            builder.append(likeComponent);
            builder.append(", cardComponent=");
            builder.append(cardComponent);
            builder.append(", cardOthersComponent=");
            builder.append(cardOthersComponent);
            builder.append(")");
            return builder.toString();
        }
    }

}
