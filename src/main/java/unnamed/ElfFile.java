/*
 * Models the ELF structures as plain holders and reads them through an ElfReader. ElfHeader's
 * constructor reads the table offsets, entry sizes and program header count once, using a layout
 * array of field offsets indexed by the constants; subclasses only choose the word size and the
 * layout. Program headers, section headers and dynamic entries are read later, on request, at
 * positions computed from those stored values. Every read goes through the same reader with one
 * 8-byte buffer that is set once to the file's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The ELF structures ElfReader reads. The header is read per class (ElfClass32, ElfClass64),
 * which differ in word width and field offsets only.
 */
public interface ElfFile {

    /** The ELF file header, and the tables it points at. */
    abstract class ElfHeader {
        // indexes into a layout: offsets of the fields read, per ELF class
        static final int PHOFF = 0, SHOFF = 1, PHENTSIZE = 2, PHNUM = 3, SHENTSIZE = 4,
                P_TYPE = 5, P_OFFSET = 6, P_VADDR = 7, P_MEMSZ = 8, SH_INFO = 9, SH_OFFSET = 10;

        public final boolean isBigEndian;
        /** e_phnum: the number of program headers (0xFFFF means: see section header 0). */
        public long programHeaderCount;

        private final ElfReader reader;
        /**
         * Sized for the widest value read (an 8-byte word); each read passes this same buffer to
         * the reader.
         */
        private final ByteBuffer buf = ByteBuffer.allocate(8);
        /**
         * Either 4 or 8: it sets the width word() reads and the stride between dynamic entries.
         */
        private final int wordSize;
        /**
         * Must list its offsets in the order of the index constants above, or each field is read
         * from the wrong place.
         */
        private final int[] layout;
        private final long phoff;
        private final long shoff;
        private final int phentsize;
        private final int shentsize;

        protected ElfHeader(boolean isBigEndian, ElfReader reader, int wordSize, int[] layout) throws IOException {
            this.isBigEndian = isBigEndian;
            this.reader = reader;
            this.wordSize = wordSize;
            this.layout = layout;
            // The byte order is set before the first read, so that every multi-byte value is
            // decoded with the file's endianness.
            buf.order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            // Both table offsets are words, so they are 4 bytes wide in 32-bit files and 8 bytes
            // wide in 64-bit files.
            phoff = word(layout[PHOFF]);
            shoff = word(layout[SHOFF]);
            phentsize = reader.readUnsignedShort(buf, layout[PHENTSIZE]);
            programHeaderCount = reader.readUnsignedShort(buf, layout[PHNUM]);
            shentsize = reader.readUnsignedShort(buf, layout[SHENTSIZE]);
        }

        private long word(long offset) throws IOException {
            // Picks the read width from wordSize, so one code path serves both ELF classes.
            return wordSize == 8 ? reader.readLong(buf, offset) : reader.readInt(buf, offset);
        }

        public ProgramHeader getProgramHeader(long index) throws IOException {
            // Example: phoff 64, phentsize 56 and index 2 give base 64 + 2 * 56 = 176; index is a
            // long, so the product is computed in long.
            long base = phoff + index * phentsize;
            ProgramHeader ph = new ProgramHeader();
            // p_type is a 4-byte field in both classes, so it is read with readInt whatever the
            // word size.
            ph.type = reader.readInt(buf, base + layout[P_TYPE]);
            ph.offset = word(base + layout[P_OFFSET]);
            ph.vaddr = word(base + layout[P_VADDR]);
            ph.memsz = word(base + layout[P_MEMSZ]);
            return ph;
        }

        /** The section header at {@code index}: tag = sh_info, value = sh_offset. */
        public SectionHeader getSectionHeader(int index) throws IOException {
            // The cast makes index * shentsize a long multiplication, so a large index cannot
            // overflow int before the offset is added.
            long base = shoff + (long) index * shentsize;
            SectionHeader sh = new SectionHeader();
            sh.tag = reader.readInt(buf, base + layout[SH_INFO]);
            sh.value = word(base + layout[SH_OFFSET]);
            return sh;
        }

        /** Entry {@code index} of the dynamic table at file offset {@code dynOffset}: d_tag, d_val. */
        public SectionHeader getDynamicEntry(long dynOffset, int index) throws IOException {
            // Each dynamic entry is two words, 8 bytes in 32-bit files and 16 in 64-bit ones; for
            // example, index 3 in a 64-bit file is at dynOffset + 48.
            long base = dynOffset + (long) index * 2 * wordSize;
            SectionHeader entry = new SectionHeader();
            // d_tag is the first word and d_val the one that follows it.
            entry.tag = word(base);
            entry.value = word(base + wordSize);
            return entry;
        }
    }

    /** A program header: p_type, p_offset, p_vaddr, p_memsz. */
    class ProgramHeader {
        public long type;
        public long offset;
        public long vaddr;
        public long memsz;
    }

    /**
     * A two-word table entry: a dynamic entry (tag = d_tag, value = d_val) or a section header
     * (tag = sh_info, value = sh_offset).
     */
    class SectionHeader {
        public long tag;
        public long value;
    }
}
