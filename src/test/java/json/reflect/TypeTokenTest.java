/*
 * Checks that a TypeToken built as an anonymous subclass captures List<String> and equals the
 * token built from the same reflected field type, by equals and by hashCode, with List as its raw
 * type. It also checks that a subclass with no type argument is refused with the message Missing
 * type parameter.
 */
package json.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class TypeTokenTest {
    /**
     * Only read by reflection, for its generic type List<String>.
     */
    List<String> names;

    @Test
    public void tokenOfAnAnonymousSubclassEqualsFromTypeOfTheSameType() throws Exception {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};

        TypeToken<?> fromType = TypeToken.fromType(getClass().getDeclaredField("names").getGenericType());

        assertEquals(fromType, token);
        assertEquals(fromType.hashCode(), token.hashCode());
        assertEquals(List.class, token.getRawType());
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void subclassWithNoTypeArgumentIsRefused() {
        RuntimeException refused = assertThrows(RuntimeException.class, () -> new TypeToken() {});
        assertEquals("Missing type parameter.", refused.getMessage());
    }
}
