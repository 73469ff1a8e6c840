/*
 * Turns a SettingsViewModel and a State into a Function3 over a ColumnScope, a Composer and a
 * boxed Integer, and by kind composes one of twenty-one sections spread over four settings pages.
 * Every branch passes the same two captured values first and the three call arguments after, so
 * branches differ only in which static function runs. Kinds 0 to 7 cover eight play sections, 8 to
 * 16 nine preference sections, 17 and 18 two preload sections, and 19 upward the two main settings
 * sections.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.github.tvbox.osc.ui.page.PlaySettingsPageKt;
import com.github.tvbox.osc.ui.page.PreferenceSettingsPageKt;
import com.github.tvbox.osc.ui.page.PreloadSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;

import kotlin.jvm.functions.Function3;

public final class SettingsColumnFunction3 implements Function3 {
    /**
     * Holds the SettingsViewModel that every section receives as its first argument.
     */
    public final SettingsViewModel $$dirty;
    /**
     * The State object is forwarded as is; this class never reads its value, so nothing is cached
     * between invocations.
     */
    public final State $uiState$delegate;
    // Selects which settings section content is composed.
    public final int kind;

    /**
     * kind, view model and state are fixed here, and invoke may run any number of times with the
     * same three captured values.
     */
    public SettingsColumnFunction3(SettingsViewModel settingsViewModel, State state, int i) {
        this.kind = i;
        this.$$dirty = settingsViewModel;
        this.$uiState$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch casts obj to ColumnScope and obj2 to Composer and unboxes obj3; a null obj3
        // throws NullPointerException before the section function is reached.
        switch (this.kind) {
            // Kinds 0 to 7 map to PlaySettingsPageKt sections first to eighth in order, so kind 3
            // composes the fourth section.
            case 0:
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // The argument order, view model, state, scope, composer and then the int, is
                // shared by every branch, so each target must accept the same five parameters in
                // this order.
                return PlaySettingsPageKt.firstSectionContent(this.$$dirty, this.$uiState$delegate, scope, composer, intValue);
            case 1:
                ColumnScope scope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.secondSectionContent(this.$$dirty, this.$uiState$delegate, scope2, composer2, intValue2);
            case 2:
                ColumnScope scope3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.thirdSectionContent(this.$$dirty, this.$uiState$delegate, scope3, composer3, intValue3);
            case 3:
                ColumnScope scope4 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.fourthSectionContent(this.$$dirty, this.$uiState$delegate, scope4, composer4, intValue4);
            case 4:
                ColumnScope scope5 = (ColumnScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.fifthSectionContent(this.$$dirty, this.$uiState$delegate, scope5, composer5, intValue5);
            case 5:
                ColumnScope scope6 = (ColumnScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.sixthSectionContent(this.$$dirty, this.$uiState$delegate, scope6, composer6, intValue6);
            case 6:
                ColumnScope scope7 = (ColumnScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.seventhSectionContent(this.$$dirty, this.$uiState$delegate, scope7, composer7, intValue7);
            case 7:
                ColumnScope scope8 = (ColumnScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                return PlaySettingsPageKt.eighthSectionContent(this.$$dirty, this.$uiState$delegate, scope8, composer8, intValue8);
            // Kinds 8 to 16 map to PreferenceSettingsPageKt offset by 8: kind 8 is its first
            // section and kind 16 its ninth.
            case 8:
                ColumnScope scope9 = (ColumnScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.firstSectionContent(this.$$dirty, this.$uiState$delegate, scope9, composer9, intValue9);
            case 9:
                ColumnScope scope10 = (ColumnScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.secondSectionContent(this.$$dirty, this.$uiState$delegate, scope10, composer10, intValue10);
            case 10:
                ColumnScope scope11 = (ColumnScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.thirdSectionContent(this.$$dirty, this.$uiState$delegate, scope11, composer11, intValue11);
            case 11:
                ColumnScope scope12 = (ColumnScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.fourthSectionContent(this.$$dirty, this.$uiState$delegate, scope12, composer12, intValue12);
            case 12:
                ColumnScope scope13 = (ColumnScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.fifthSectionContent(this.$$dirty, this.$uiState$delegate, scope13, composer13, intValue13);
            case 13:
                ColumnScope scope14 = (ColumnScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.sixthSectionContent(this.$$dirty, this.$uiState$delegate, scope14, composer14, intValue14);
            case 14:
                ColumnScope scope15 = (ColumnScope) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.seventhSectionContent(this.$$dirty, this.$uiState$delegate, scope15, composer15, intValue15);
            case 15:
                ColumnScope scope16 = (ColumnScope) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.eighthSectionContent(this.$$dirty, this.$uiState$delegate, scope16, composer16, intValue16);
            case 16:
                ColumnScope scope17 = (ColumnScope) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                return PreferenceSettingsPageKt.ninthSectionContent(this.$$dirty, this.$uiState$delegate, scope17, composer17, intValue17);
            case 17:
                ColumnScope scope18 = (ColumnScope) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                // Kinds 17 and 18 select the two PreloadSettingsPageKt sections.
                return PreloadSettingsPageKt.firstSectionContent(this.$$dirty, this.$uiState$delegate, scope18, composer18, intValue18);
            case 18:
                ColumnScope scope19 = (ColumnScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                return PreloadSettingsPageKt.secondSectionContent(this.$$dirty, this.$uiState$delegate, scope19, composer19, intValue19);
            case 19:
                ColumnScope scope20 = (ColumnScope) obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                // Kind 19 composes the first SettingsPageKt section.
                return SettingsPageKt.firstSectionContent(this.$$dirty, this.$uiState$delegate, scope20, composer20, intValue20);
            // Default covers kind 20 and every value outside 0 to 19, including negatives, all
            // landing on the second SettingsPageKt section.
            default:
                ColumnScope scope21 = (ColumnScope) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                return SettingsPageKt.secondSectionContent(this.$$dirty, this.$uiState$delegate, scope21, composer21, intValue21);
        }
    }
}
