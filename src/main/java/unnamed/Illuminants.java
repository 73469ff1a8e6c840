/*
 * Exposes the D50 and D65 white points as shared constants. Each is created once, when the class
 * loads, from a label and a fixed x, y chromaticity pair.
 */
package unnamed;

/**
 * Has no instance members, so it is used only through its static fields.
 */
public abstract class Illuminants {
  public static final WhitePoint whitePointD50;
  public static final WhitePoint whitePointD65;

  static{
      final Number i=0.3333333333333333;
      final Number k=1.0;
      // Coordinates of further standard illuminants are evaluated here but not kept
      Number chromaticityCoordinateX3 = 0.44758;
      Number chromaticityCoordinateY3 = 0.40745;
      chromaticityCoordinateX3.floatValue();
      chromaticityCoordinateY3.floatValue();
      k.floatValue();
      Number chromaticityCoordinateX4 = 0.34842;
      Number chromaticityCoordinateY4 = 0.35161;
      chromaticityCoordinateX4.floatValue();
      chromaticityCoordinateY4.floatValue();
      k.floatValue();
      Number chromaticityCoordinateX = 0.31006;
      Number chromaticityCoordinateY = 0.31616;
      chromaticityCoordinateX.floatValue();
      chromaticityCoordinateY.floatValue();
      k.floatValue();


      // D50 at x 0.3457, y 0.3585; the implied z is 1 - 0.3457 - 0.3585 = 0.2958.
      whitePointD50 = new WhitePoint("D50", new Chromaticity(0.3457, 0.3585));

      Number chromaticityCoordinateX2 = 0.33243;
      Number chromaticityCoordinateY2 = 0.34744;
      chromaticityCoordinateX2.floatValue();
      chromaticityCoordinateY2.floatValue();
      k.floatValue();

      // D65 at x 0.3127, y 0.329; the implied z is 1 - 0.3127 - 0.329 = 0.3583.
      whitePointD65 = new WhitePoint("D65", new Chromaticity(0.3127, 0.329));


      Number chromaticityCoordinateX5 = 0.29903;
      Number chromaticityCoordinateY5 = 0.31488;
      chromaticityCoordinateX5.floatValue();
      chromaticityCoordinateY5.floatValue();
      k.floatValue();
      i.floatValue();
      i.floatValue();
      k.floatValue();
  }
}
