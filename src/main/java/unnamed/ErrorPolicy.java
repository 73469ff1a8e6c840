/*
 * Two policy constants, discard or recover on error, for code that reads them.
 */
package unnamed;

public enum ErrorPolicy {
   OnErrorDiscard,
   OnErrorRecover;
}
