// Stand-in for the ArchiverPlus library's ArchiverPlusZip: the app only creates one and never uses it.
package b4a.flm.archiverplus;

/**
 * No members here, unlike the library's class, which works with zip archives.
 */
public class ArchiverPlusZip {
}
