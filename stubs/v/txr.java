// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The list and model utilities; ModelUtils and ListUtil are this too. A null list counts as empty.
 * Once-only adds and removes go by identity, parallel-list adds keep duplicates and nulls.
 * Template objects are compared through a guard: a pair already under comparison counts as equal
 * until the outermost comparison closes, so cyclic graphs end. Cloning copies each item once per
 * mapping; an item met again while it is being copied stays the original.
 */
public class txr {
  private static final ThreadLocal GUARD = ThreadLocal.withInitial(txr::new);
  private int _depth;
  private final Map _equalPairs = new IdentityHashMap();
  private final Map _nameEqualPairs = new IdentityHashMap();

  protected txr() {
  }

  public static Iterator a(List list) {
    return list != null ? list.iterator() : Collections.emptyIterator();
  }

  public static int b(List list) {
    return list != null ? list.size() : 0;
  }

  public static Object[] a(List list, Class type) {
    Object[] array = (Object[]) Array.newInstance(type, b(list));
    return list != null ? list.toArray(array) : array;
  }

  public static Object a(List list, int index) {
    return list.get(index);
  }

  /** Adds the object unless that very object is in the list already. */
  public static ListResult b(List list, Object object) {
    return a(list, object, b(list));
  }

  /** Inserts the object at the index unless that very object is in the list already. */
  public static ListResult a(List list, Object object, int index) {
    if (object == null || indexOf(list, object) >= 0) {
      return new ListResult(list, false);
    }
    List result = list != null ? list : new ArrayList();
    result.add(index, object);
    return new ListResult(result, true);
  }

  /** Removes that very object. */
  public static ListResult d(List list, Object object) {
    int index = indexOf(list, object);
    if (index < 0) {
      return new ListResult(list, false);
    }
    list.remove(index);
    return new ListResult(list, true);
  }

  private static int indexOf(List list, Object object) {
    for (int i = 0; i < b(list); i++) {
      if (list.get(i) == object) {
        return i;
      }
    }
    return -1;
  }

  /** Adds always: duplicates and nulls are kept, so parallel lists stay in line. */
  public static ListResult a(List list, Object object) {
    List result = list != null ? list : new ArrayList();
    result.add(object);
    return new ListResult(result, true);
  }

  /** Removes the first equal entry. */
  public static ListResult c(List list, Object object) {
    int index = list != null ? list.indexOf(object) : -1;
    if (index < 0) {
      return new ListResult(list, false);
    }
    list.remove(index);
    return new ListResult(list, true);
  }

  /** Adds the object when it is an instance of the type; returns the list. */
  public static List a(List list, Object object, Class type) {
    if (type.isInstance(object)) {
      list.add(object);
    }
    return list;
  }

  public static List d() {
    return new ArrayList();
  }

  /** A new clone mapping: original to copy, by identity. */
  public static Map e() {
    return new IdentityHashMap();
  }

  /** True when the id is null or empty. */
  public static boolean a(Object id) {
    return id == null || id.toString().length() == 0;
  }

  /** Null-safe equality; template objects in full, iterators pairwise. */
  public static boolean a(Object x, Object y) {
    return equal(x, y, false);
  }

  /** Null-safe equality; template objects by name only, iterators pairwise. */
  public static boolean b(Object x, Object y) {
    return equal(x, y, true);
  }

  private static boolean equal(Object x, Object y, boolean nameOnly) {
    if (x == y) {
      return true;
    }
    if (x == null || y == null) {
      return false;
    }
    if (x instanceof Iterator && y instanceof Iterator) {
      Iterator xIterator = (Iterator) x;
      Iterator yIterator = (Iterator) y;
      while (xIterator.hasNext() && yIterator.hasNext()) {
        if (!equal(xIterator.next(), yIterator.next(), nameOnly)) {
          return false;
        }
      }
      return !xIterator.hasNext() && !yIterator.hasNext();
    }
    if (x instanceof ITemplateObject && y instanceof ITemplateObject) {
      txr guard = a();
      guard.g();
      try {
        Map pairs = nameOnly ? guard._nameEqualPairs : guard._equalPairs;
        Map partners = (Map) pairs.computeIfAbsent(x, key -> new IdentityHashMap());
        if (partners.put(y, y) != null) {
          return true;
        }
        return nameOnly ? ((ITemplateObject) x).equalsObjectNameOnly((ITemplateObject) y)
            : ((ITemplateObject) x).equalsObject((ITemplateObject) y);
      } finally {
        guard.h();
      }
    }
    return x.equals(y);
  }

  /** The comparison guard of this thread. */
  public static txr a() {
    return (txr) GUARD.get();
  }

  /** Opens a comparison. */
  public void g() {
    _depth++;
  }

  /** Closes a comparison; the outermost close forgets the pairs compared. */
  public void h() {
    if (--_depth == 0) {
      _equalPairs.clear();
      _nameEqualPairs.clear();
    }
  }

  /** Copies the item once per mapping; null for null. */
  public static ITemplateObject a(ITemplateObject item, boolean deep, Map mapping) {
    if (item == null) {
      return null;
    }
    if (mapping.containsKey(item)) {
      return (ITemplateObject) mapping.get(item);
    }
    mapping.put(item, item);
    ITemplateObject copy = item.cloneObject(deep, mapping);
    mapping.put(item, copy);
    return copy;
  }

  public static Iterator iterator(List list) {
    return a(list);
  }

  public static Iterator iterateItems(List list) {
    return a(list);
  }

  public static int size(List list) {
    return b(list);
  }

  public static Object[] toArray(List list, Class type) {
    return a(list, type);
  }

  public static Object elementAt(List list, int index) {
    return a(list, index);
  }

  public static Object itemAt(List list, int index) {
    return a(list, index);
  }

  public static ListResult addElement(List list, Object object) {
    return b(list, object);
  }

  public static ListResult addItem(List list, Object object) {
    return b(list, object);
  }

  public static ListResult insertElement(List list, Object object, int index) {
    return a(list, object, index);
  }

  public static ListResult removeElement(List list, Object object) {
    return d(list, object);
  }

  public static ListResult removeItem(List list, Object object) {
    return d(list, object);
  }

  public static boolean isEqual(Object x, Object y) {
    return a(x, y);
  }

  public static boolean equal(Object x, Object y) {
    return a(x, y);
  }

  public static boolean equalIterators(Iterator x, Iterator y) {
    return a(x, y);
  }

  public static boolean isNameEqual(Object x, Object y) {
    return b(x, y);
  }

  public static boolean equalNameOnlyIterators(Iterator x, Iterator y) {
    return b(x, y);
  }

  public static ITemplateObject cloneObject(ITemplateObject item, boolean deep, Map mapping) {
    return a(item, deep, mapping);
  }

  public static ITemplateObject cloneItem(ITemplateObject item, boolean deep, Map mapping) {
    return a(item, deep, mapping);
  }
}
