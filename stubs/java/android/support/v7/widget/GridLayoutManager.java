/*
 * Stand-in for the support library's GridLayoutManager: only its name is used (by the list-page
 * contracts), so it holds nothing.
 */
package android.support.v7.widget;

public class GridLayoutManager {
}
