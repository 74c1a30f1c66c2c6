/*
 * Plain holder for three tingshulist lists: horizontal, vertical and grid.
 */
package dalrivia.yinyue.ryryclyview;

import java.util.List;

import dalrivia.yinyue.serializable.tingshulist;

public class DataInfor {
    public List<tingshulist> horizontalData;//横向列表的数据
    public List<tingshulist> verticalData;//纵向列表的数据
    public List<tingshulist> gridData;//宫格列表的数据

}
