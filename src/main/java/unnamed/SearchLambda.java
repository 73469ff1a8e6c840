/*
 * One Function1 class serves two callbacks. Selector 0 sets dropdown semantics on a
 * SemanticsPropertyReceiver, and selector 1 fills a LazyListScope with search results. Each
 * constructor fixes the selector and stores its arguments in the fields. invoke casts them back in
 * the order the chosen target expects and passes the invoke argument last.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.github.tvbox.osc.ui.activity.SearchActivityKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchLambda implements Function1 {
    /**
     * Holds a SoftwareKeyboardController for selector 0 and a Context for selector 1.
     */
    public final Object context;
    public final Function callback;
    public final boolean flag;
    /**
     * Set to 0 by the first constructor and to 1 by the second; invoke treats any non-zero value
     * as the results branch.
     */
    public final int selector;
    public final String text;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;

    public SearchLambda(String str, boolean z, String str2, String str3, String str4, FocusRequester focusRequester, Function0 function0, SoftwareKeyboardController softwareKeyboardController) {
        this.selector = 0;
        this.text = str;
        this.flag = z;
        this.value1 = str2;
        this.value2 = str3;
        this.value3 = str4;
        this.value4 = focusRequester;
        this.callback = function0;
        this.context = softwareKeyboardController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        Object obj2 = this.context;
        Function function = this.callback;
        Object obj3 = this.value4;
        Object obj4 = this.value3;
        Object obj5 = this.value2;
        Object obj6 = this.value1;
        boolean z2 = this.flag;
        String str = this.text;
        switch (i) {
            case 0:
                return ExposedDropdownMenuKt.h(str, z2, (String) obj6, (String) obj5, (String) obj4, (FocusRequester) obj3, (Function0) function, (SoftwareKeyboardController) obj2, (SemanticsPropertyReceiver) obj);
            default:
                // The constructor's str is stored in text and passed fourth here, after the flag
                // and the two lists.
                return SearchActivityKt.searchResultsContent(z2, (List) obj6, (List) obj5, str, (Function1) obj4, (Function1) obj3, (Function1) function, (Context) obj2, (LazyListScope) obj);
        }
    }

    /**
     * value3, value4 and callback hold three Function1 callbacks, which are passed to
     * searchResultsContent in that order.
     */
    public SearchLambda(boolean z, List list, List list2, String str, Function1 function1, Function1 function12, Function1 function13, Context context) {
        this.selector = 1;
        this.flag = z;
        this.value1 = list;
        this.value2 = list2;
        this.text = str;
        this.value3 = function1;
        this.value4 = function12;
        this.callback = function13;
        this.context = context;
    }
}
