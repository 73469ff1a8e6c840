/*
 * A mutable holder for a title, a subtitle and two lists, with no behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultGroup {
    public String title;
    public String subtitle;
    public ArrayList firstList;
    public ArrayList secondList;
}
