/*
 * Holds the full argument set of a carousel composable as a Kotlin two-argument function, so it
 * can be called back later with a Composer and an Integer. The constructor used decides whether
 * CarouselKt.h or CarouselKt.g gets the call. The two constructors differ only in whether
 * itemSpacing or modifier comes second. Every captured value is final and is passed on in the same
 * order on every call.
 */
package unnamed;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CarouselContentFunction implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; no constructor takes it as a
     * parameter, so no other value can occur.
     */
    public final int kind;
    /**
     * Passed through unchanged as the final captured argument to both CarouselKt calls.
     */
    public final int $changed;
    public final float $itemSpacing;
    public final boolean $userScrollEnabled;
    public final int $itemCount;
    public final Function4 $content;
    public final float $preferredItemSize;
    public final Modifier $modifier;
    public final float $minSmallItemSize;
    public final TargetedFlingBehavior $flingBehavior;
    public final CarouselState $state;
    public final float $maxSmallItemSize;
    public final PaddingValues $contentPadding;

    /**
     * The float-then-Modifier order selects kind 0, and the Modifier-then-float constructor below
     * selects kind 1, so swapping these two arguments at a call site changes which CarouselKt
     * function runs.
     */
    public CarouselContentFunction(CarouselState carouselState, float itemSpacing, Modifier modifier, float preferredItemSize, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, float minSmallItemSize, float maxSmallItemSize, PaddingValues contentPadding, Function4 content, int itemCount, int changed) {
        this.kind = 0;
        this.$state = carouselState;
        this.$itemSpacing = itemSpacing;
        this.$modifier = modifier;
        this.$preferredItemSize = preferredItemSize;
        this.$flingBehavior = flingBehavior;
        this.$userScrollEnabled = userScrollEnabled;
        this.$minSmallItemSize = minSmallItemSize;
        this.$maxSmallItemSize = maxSmallItemSize;
        this.$contentPadding = contentPadding;
        this.$content = content;
        this.$itemCount = itemCount;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; an object of any other type throws
        // ClassCastException before either CarouselKt function is entered.
        switch (this.kind) {
            case 0:
                return CarouselKt.h(this.$state, this.$itemSpacing, this.$modifier, this.$preferredItemSize, this.$flingBehavior, this.$userScrollEnabled, this.$minSmallItemSize, this.$maxSmallItemSize, this.$contentPadding, this.$content, this.$itemCount, this.$changed, (Composer) obj, (Integer) obj2);
            default:
                return CarouselKt.g(this.$state, this.$itemSpacing, this.$modifier, this.$preferredItemSize, this.$flingBehavior, this.$userScrollEnabled, this.$minSmallItemSize, this.$maxSmallItemSize, this.$contentPadding, this.$content, this.$itemCount, this.$changed, (Composer) obj, (Integer) obj2);
        }
    }

    public CarouselContentFunction(CarouselState carouselState, Modifier modifier, float itemSpacing, float preferredItemSize, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, float minSmallItemSize, float maxSmallItemSize, PaddingValues contentPadding, Function4 content, int itemCount, int changed) {
        this.kind = 1;
        this.$state = carouselState;
        this.$modifier = modifier;
        this.$itemSpacing = itemSpacing;
        this.$preferredItemSize = preferredItemSize;
        this.$flingBehavior = flingBehavior;
        this.$userScrollEnabled = userScrollEnabled;
        this.$minSmallItemSize = minSmallItemSize;
        this.$maxSmallItemSize = maxSmallItemSize;
        this.$contentPadding = contentPadding;
        this.$content = content;
        this.$itemCount = itemCount;
        this.$changed = changed;
    }
}
