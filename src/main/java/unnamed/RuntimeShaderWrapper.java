/*
 * Adapts a platform RuntimeShader to RuntimeShaderSource by forwarding uniform values to it; the
 * shader must declare every uniform name it is given, including "color" and "cornerRadii".
 */
package unnamed;

import android.graphics.RuntimeShader;

import androidx.compose.ui.graphics.ColorKt;

public final class RuntimeShaderWrapper implements RuntimeShaderSource {
    public final RuntimeShader shader;

    public RuntimeShaderWrapper(RuntimeShader shader) {
        this.shader = shader;
    }

    public void setFloat(String name, float value) {
        shader.setFloatUniform(name, value);
    }

    public void setFloat(String name, float value1, float value2) {
        shader.setFloatUniform(name, value1, value2);
    }

    public void setColor(long color) {
        // Converts a packed Compose color long to an ARGB int before setting the color uniform.
        shader.setColorUniform("color", ColorKt.toArgb_8_81llA(color));
    }

    public void setCornerRadii(float[] radii) {
        shader.setFloatUniform("cornerRadii", radii);
    }
}
