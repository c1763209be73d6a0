// ENOVIA stand-in.
package matrix.util;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {
}
