/*
 * Returns the biaoti of every Zuowen in list, in list order; firstPosition and lastPosition are
 * not read.
 */
package dalrivia.yinyue;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.mdoel.Zuowen;

public class SCreateDataFactory {

	public static List<String> createUpdateData(int firstPosition, int lastPosition, ArrayList<Zuowen> list) {
		List<String> data = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			data.add(list.get(i).getBiaoti());
		}
		return data;
	}

}
