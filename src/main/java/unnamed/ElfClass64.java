/*
 * Reads a 64-bit ELF header by giving ElfHeader an 8-byte word and the ELFCLASS64 field offsets;
 * all parsing happens in ElfHeader.
 */
package unnamed;

import java.io.IOException;

/**
 * The header of a 64-bit ELF file (ELFCLASS64): 8-byte words.
 */
public class ElfClass64 extends ElfFile.ElfHeader {

    // e_phoff, e_shoff, e_phentsize, e_phnum, e_shentsize; p_type, p_offset, p_vaddr, p_memsz; sh_info, sh_offset
    private static final int[] LAYOUT = {0x20, 0x28, 0x36, 0x38, 0x3A, 0x0, 0x8, 0x10, 0x28, 0x2C, 0x18};

    /**
     * The header fields are read right here, so a read failure surfaces as IOException from
     * construction.
     */
    public ElfClass64(boolean isBigEndian, ElfReader reader) throws IOException {
        super(isBigEndian, reader, 8, LAYOUT);
    }
}
