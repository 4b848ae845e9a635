package ui.util;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

  public static class Item { public String name; }

  public static class Model {
    public int count; public long id; public Float rate; public double price; public Boolean on; public boolean off;
    public String text; public List<Item> items; public List<Item> other;
  }

  @Test public void fromJsonReadsTolerantly() {
    Model m = (Model) ViewUtils.fromJson(Model.class, "{\"count\":\"12.9\",\"id\":\"\",\"rate\":\"1.5\",\"price\":2,"
        + "\"on\":\"1\",\"off\":\"TRUE\",\"text\":7,\"items\":[{\"name\":true}],\"other\":{\"a\":1},\"code\":0}");
    assertEquals(12, m.count);
    assertEquals(0L, m.id);
    assertEquals(1.5f, m.rate, 0f);
    assertEquals(2.0, m.price, 0);
    assertTrue(m.on && m.off);
    assertEquals("7", m.text);
    assertEquals("true", m.items.get(0).name);
    assertNull(m.other);
    assertNull(ViewUtils.fromJson(Model.class, "{\"count\":"));
    assertNull(ViewUtils.fromJson(Model.class, "[1]"));
  }
}
