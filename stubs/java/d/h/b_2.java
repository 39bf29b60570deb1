/* Stand-in for an obfuscated page helper that the favorites page only constructs. */
package d.h;

public class b_2 {
}
