/*
 * Contract for a tree item that reports its expansion state, nesting level and child items.
 */
package dalrivia.yinyue.fragment;

import java.util.List;

public interface SIExpandable<T> {
     boolean isExpanded();
     void setExpanded(boolean expanded);
     int getLevel();
     List<T> getSubItems();
}
