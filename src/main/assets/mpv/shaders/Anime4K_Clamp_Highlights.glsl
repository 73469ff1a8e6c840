// STAND-IN for the mpv user shader Anime4K_Clamp_Highlights.glsl, which cannot be had here:
// a plain sharpen pass (the pixel plus a fifth of the sum of its differences from its four neighbours).

//!HOOK MAIN
//!BIND HOOKED
//!DESC sharpen (stand-in for Anime4K_Clamp_Highlights.glsl)

vec4 hook() {
    vec4 c = HOOKED_tex(HOOKED_pos);
    vec4 n = HOOKED_texOff(vec2(0.0, -1.0)) + HOOKED_texOff(vec2(0.0, 1.0))
           + HOOKED_texOff(vec2(-1.0, 0.0)) + HOOKED_texOff(vec2(1.0, 0.0));
    return clamp(c + 0.2 * (4.0 * c - n), 0.0, 1.0);
}
