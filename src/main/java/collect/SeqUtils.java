/*
 * last returns the final element; an empty list throws because index -1 is out of range.
 */
package collect;

import java.util.List;

public final class SeqUtils {
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
