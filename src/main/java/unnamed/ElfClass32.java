/*
 * Reads a 32-bit ELF header by giving ElfHeader a 4-byte word and the ELFCLASS32 field offsets;
 * all parsing happens in ElfHeader.
 */
package unnamed;

import java.io.IOException;

/**
 * The header of a 32-bit ELF file (ELFCLASS32): 4-byte words.
 */
public class ElfClass32 extends ElfFile.ElfHeader {

    // e_phoff, e_shoff, e_phentsize, e_phnum, e_shentsize; p_type, p_offset, p_vaddr, p_memsz; sh_info, sh_offset
    private static final int[] LAYOUT = {0x1C, 0x20, 0x2A, 0x2C, 0x2E, 0x0, 0x4, 0x8, 0x14, 0x1C, 0x10};

    /**
     * The header fields are read right here, so a read failure surfaces as IOException from
     * construction.
     */
    public ElfClass32(boolean isBigEndian, ElfReader reader) throws IOException {
        super(isBigEndian, reader, 4, LAYOUT);
    }
}
