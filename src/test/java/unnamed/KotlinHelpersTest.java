/*
 * Checks two Kotlin interop helpers from Java. DoubleRange is fed to the Kotlin standard library's
 * range functions. ProtoExtensionsKt's lookups, which answer null when nothing is there, run on a
 * protobuf message parsed with the Kotlin metadata extension registry. Each test builds its input
 * inline and needs no Android runtime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import kotlin.ranges.RangesKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

import org.junit.Test;

public class KotlinHelpersTest {

    /** DoubleRange is a ClosedFloatingPointRange: Kotlin's coerceIn goes through its lessThanOrEquals. */
    @Test
    public void doubleRangeWorksAsAClosedFloatingPointRange() {
        DoubleRange range = new DoubleRange(1.0, 2.0);
        // 5.0 lies above the end, so coerceIn answers the end 2.0; -3.0 lies below the start and
        // gives 1.0.
        assertEquals(2.0, RangesKt.coerceIn(5.0, range), 0.0);
        assertEquals(1.0, RangesKt.coerceIn(-3.0, range), 0.0);
        assertTrue(range.contains(2.0));
        assertFalse(range.contains(2.5));
        assertEquals("1.0..2.0", range.toString());

        // A start of 3.0 above the end of 1.0 makes the range empty. The assertions that follow
        // expect every empty range to be equal to any other and to hash to -1, so a range with a
        // NaN start counts as the same empty range.
        DoubleRange empty = new DoubleRange(3.0, 1.0);
        assertTrue(empty.isEmpty());
        assertEquals(empty, new DoubleRange(Double.NaN, 0.0));
        assertEquals(-1, empty.hashCode());
        assertFalse(range.equals(new DoubleRange(1.0, 3.0)));
    }

    @Test
    public void protoExtensionsAnswerNullWhenAbsent() throws Exception {
        // a class message: fq_name (3) = 1, classModuleName (101) = 7, one classLocalVariable (102)
        // holding a property with name (2) = 5
        byte[] bytes = {0x18, 0x01, (byte) 0xA8, 0x06, 0x07, (byte) 0xB2, 0x06, 0x02, 0x10, 0x05};
        // The JVM extensions must be registered before parsing; otherwise fields 101 and 102 stay
        // unknown fields and the extension lookups below find nothing.
        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
        JvmProtoBuf.registerAllExtensions(registry);
        ProtoBuf.Class message = ProtoBuf.Class.parseFrom(new ByteArrayInputStream(bytes), registry);

        assertEquals(Integer.valueOf(7), ProtoExtensionsKt.getExtensionOrNull(message, JvmProtoBuf.classModuleName));
        assertNull(ProtoExtensionsKt.getExtensionOrNull(message, JvmProtoBuf.anonymousObjectOriginName));
        assertEquals(5, ProtoExtensionsKt.getListExtensionOrNull(message, JvmProtoBuf.classLocalVariable, 0).getName());
        // Index 1 is past the single list element, so the helper answers null rather than
        // throwing.
        assertNull(ProtoExtensionsKt.getListExtensionOrNull(message, JvmProtoBuf.classLocalVariable, 1));
    }
}
