/*
 * Immutable bundle describing a color scheme: a source color, variant, dark flag, contrast level,
 * five palette colors plus surface, custom colors and a platform spec. The primary constructor
 * rejects null references and then settles the platform spec from the variant. The secondary
 * constructor supplies a default surface when it is given none.
 */
package unnamed;

public class DynamicScheme {
    public final Argb source;
    public final SchemeVariant variant;
    public final boolean isDark;
    public final double contrastLevel;
    public final DynamicColor primary;
    public final DynamicColor secondary;
    public final DynamicColor tertiary;
    public final DynamicColor neutral;
    public final DynamicColor neutralVariant;
    public final ColorSpec2 customColors;
    public final ColorSpec platform;
    public final DynamicColor surface;
    /**
     * Copy of source.argb, taken once at construction.
     */
    public final int sourceArgb;

    public DynamicScheme(Argb source, SchemeVariant variant, boolean isDark, double contrastLevel, DynamicColor primary, DynamicColor secondary, DynamicColor tertiary, DynamicColor neutral, DynamicColor neutralVariant, ColorSpec2 customColors, ColorSpec platform, DynamicColor surface) {
        // getClass() on a null argument throws NullPointerException, so every reference parameter
        // must be non-null.
        source.getClass();
        variant.getClass();
        primary.getClass();
        secondary.getClass();
        tertiary.getClass();
        neutral.getClass();
        neutralVariant.getClass();
        customColors.getClass();
        platform.getClass();
        surface.getClass();
        this.source = source;
        this.variant = variant;
        this.isDark = isDark;
        this.contrastLevel = contrastLevel;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.neutral = neutral;
        this.neutralVariant = neutralVariant;
        this.customColors = customColors;
        this.surface = surface;
        // These variants always use the 2021 spec; the others keep the given one
        switch (variant) {
            case EXPRESSIVE:
            case VIBRANT:
            case TONAL_SPOT:
            case NEUTRAL:
                break;
            case MONOCHROME:
            case FIDELITY:
            case CONTENT:
            case RAINBOW:
            case FRUIT_SALAD:
                platform = ColorSpec.SPEC_2021;
                break;
            default:
                Errors.noWhenBranchMatched();
                throw null;
        }
        this.platform = platform;
        this.sourceArgb = source.argb;
    }

    /**
     * Takes customColors and platform before the palette colors, and accepts a null surface.
     */
    public DynamicScheme(Argb source, SchemeVariant variant, boolean isDark, double contrastLevel, ColorSpec2 customColors, ColorSpec platform, DynamicColor primary, DynamicColor secondary, DynamicColor tertiary, DynamicColor neutral, DynamicColor neutralVariant, DynamicColor surface) {
        // A null surface is replaced by DynamicColorDefaults.create(25.0, 84.0) before the primary
        // constructor's null checks run, so only this constructor tolerates a missing surface.
        this(source, variant, isDark, contrastLevel, primary, secondary, tertiary, neutral, neutralVariant, customColors, platform, surface == null ? DynamicColorDefaults.create(25.0d, 84.0d) : surface);
        variant.getClass();
        primary.getClass();
        secondary.getClass();
        tertiary.getClass();
        neutral.getClass();
        neutralVariant.getClass();
    }
}
