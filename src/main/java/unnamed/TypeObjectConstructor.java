/*
 * A Gson ObjectConstructor that builds an instance for a stored Type. kind 0 calls
 * ConstructorConstructor.d, and any other kind calls b.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeObjectConstructor implements ObjectConstructor {

    public final int kind;
    public final Type type;

    public TypeObjectConstructor(Type type, int t) {
        this.kind = t;
        this.type = type;
    }

    @Override
    public final Object construct() {
        int i = kind;
        Type type = this.type;
        // The Type is fixed at construction, so each construct call goes through the same helper.
        switch (i) {
            case 0:
                return ConstructorConstructor.d(type);
            default:
                return ConstructorConstructor.b(type);
        }
    }
}
