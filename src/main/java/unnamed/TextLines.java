/*
 * Wraps one ArrayList: add appends in order and keeps duplicates and nulls, and size counts every
 * entry, nulls included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Remark lines collected while parsing; getLines gives the list itself, so changes to it show.
 */
public class TextLines {
   public List<String> lines = new ArrayList<String>();

   public void add(String line) {
      lines.add(line);
   }

   public List<String> getLines() {
      return lines;
   }

   public int size() {
      return lines.size();
   }
}
