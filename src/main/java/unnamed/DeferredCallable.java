/*
 * Packages deferred work as a Callable. One constructor binds a JsSpider function name with its
 * arguments, and the other binds a ReaderRepository spider lookup with a callback and a string.
 * call() runs the bound work and returns its result.
 */
package unnamed;

import com.github.catvod.crawler.js.JsSpider;
import com.github.tvbox.osc.reader.ReaderRepository;

import java.io.Serializable;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

public final class DeferredCallable implements Callable {
    /**
     * Set only by the constructors: 0 for the JsSpider form and 1 for the ReaderRepository form.
     */
    public final int mode;
    public final Object target;
    public final String name;
    /**
     * Holds an Object[] in mode 0 or a String in mode 1, and call() casts it back to match.
     */
    public final Serializable args;

    public DeferredCallable(String str, Function1 function, String value) {
        this.mode = 1;
        this.name = str;
        this.target = function;
        this.args = value;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Serializable serializable = this.args;
        Object obj = this.target;
        String str = this.name;
        switch (mode) {
            case 0:
                return JsSpider.invokeFunction((JsSpider) obj, str, (Object[]) serializable);
            default:
                return ReaderRepository.resolveSpider(str, (Function1) obj, (String) serializable);
        }
    }

    public DeferredCallable(JsSpider jsSpider, String str, Object[] objArr) {
        this.mode = 0;
        this.target = jsSpider;
        this.name = str;
        this.args = objArr;
    }
}
