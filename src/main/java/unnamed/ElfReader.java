package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElfReader implements Closeable, ElfFile {
    private final FileChannel fileChannel;
    private final int elfMagic = 0x464C457F;

    public ElfReader(File elfFile) throws FileNotFoundException {
        if (elfFile == null || !elfFile.exists()) {
            throw new IllegalArgumentException("File is null or does not exist");
        }
        FileInputStream fis = new FileInputStream(elfFile);
        fileChannel = fis.getChannel();

    }

    /**
     * Reads bytes from the underlying file into the provided ByteBuffer.
     *
     * @param buf    The ByteBuffer used to hold read bytes.
     * @param offset The offset of where to read the bytes.
     * @param size   The number of bytes to read.
     * @throws IOException Unable to read from the underlying ReadableByteChannel.
     */
    protected void readFully(final ByteBuffer buf, final long offset,
                             final int size) throws IOException {
        buf.position(0);
        buf.limit(size);
        long remaining = size; /** Bytes remaining to read into buffer. */
        /** Continue to read until the buffer is full. */
        int read = 0; /** Number of bytes read. */
        while (remaining > 0) {
            read = this.fileChannel.read(buf, offset + (size - remaining));
            if (read == -1) {
                throw new EOFException();
            }
            remaining -= read;
        }
        buf.position(0);
    }

    public ElfHeader readHeader() throws IOException {
        fileChannel.position(0);
        final ByteBuffer buf = ByteBuffer.allocate(0x8);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        final long magic = readInt(buf, 0);
        if (magic != elfMagic) {
            throw new IllegalArgumentException("Invalid ELF Magic!");
        }

        {
            // Byte 5
            final short ei_class = readUnsignedByte(buf, 0x4);
            // Byte 6
            final short ei_data = readUnsignedByte(buf, 0x5);
            // The byte order of the ELF file
            final boolean isBigEndian = ei_data == 0x2;    // Byte ordering


            if (ei_class == 1) {
                return new ElfClass32(isBigEndian, this);
            } else if (ei_class == 2) {
                return new ElfClass64(isBigEndian, this);
            }
            throw new IllegalStateException("Invalid class type!");
        }
    }

    /**
     * Reads an unsigned byte from the ByteBuffer. Note that
     * an unsigned byte is represented by a signed short.
     *
     * @param buf    The ByteBuffer to read from.
     * @param offset The offset of where to read the byte.
     * @return The byte read.
     * @throws IOException Unable to read from the underlying ReadableByteChannel.
     */
    protected short readUnsignedByte(final ByteBuffer buf, final long offset)
            throws IOException {
        this.readFully(buf, offset, 1);
        return (short) (buf.get() & 0xFF);
    }

    /**
     * Reads an unsigned int from the ByteBuffer. Note that an
     * unsigned int is represented by a signed long.
     *
     * @param buf    The ByteBuffer to read from.
     * @param offset The offset of where to read the unsigned int.
     * @return An unsigned int in the form of a long.
     * @throws IOException Unable to read from the underlying ReadableByteChannel.
     */
    protected long readInt(final ByteBuffer buf, final long offset)
            throws IOException {
        this.readFully(buf, offset, 4);
        final int i32 = buf.getInt();
        return i32 & 0x00000000FFFFFFFFL;
    }

    /**
     * Reads an unsigned word from the ByteBuffer. Note that an
     * unsigned short is represented by a signed int.
     *
     * @param buf    The ByteBuffer to read from.
     * @param offset The offset of where to read the short.
     * @return An unsigned short in the form of an int.
     * @throws IOException Unable to read from the underlying ReadableByteChannel.
     */
    protected int readUnsignedShort(final ByteBuffer buf, final long offset)
            throws IOException {
        this.readFully(buf, offset, 2);
        final short i16 = buf.getShort();
        return i16 & 0x0000FFFF;
    }

    /**
     * Reads an unsigned long from the ByteBuffer. Note that an
     * unsigned long is represented by a signed long.
     *
     * @param buf    The ByteBuffer to read from.
     * @param offset The offset of where to read the unsigned long.
     * @return An unsigned long in the form of a long.
     * @throws IOException Unable to read from the underlying ReadableByteChannel.
     */
    protected long readLong(final ByteBuffer buf, final long offset)
            throws IOException {
        this.readFully(buf, offset, 8);
        return buf.getLong();
    }

    /**
     * Reads a null-terminated String from the ByteBuffer, one byte per character.
     *
     * @param buf    The ByteBuffer to read from.
     * @param offset The offset of where to read the byte.
     * @return The String read.
     * @throws IOException Unable to read from the underlying ReadableByteChannel.
     */
    protected String readString(final ByteBuffer buf, long offset)
            throws IOException {
        StringBuilder b = new StringBuilder();
        while (true) {
            short c = readUnsignedByte(buf, offset++);
            if (c == 0) {
                break; // read the null terminator, stop reading
            }
            b.append((char) c);
        }
        return b.toString();
    }

    /**
     * Closes the underlying file channel.
     */
    @Override
    public void close() throws IOException {
        this.fileChannel.close();

    }

    public List<String> getNeededLibraries() throws IOException {
        fileChannel.position(0);
        List<String> result = new ArrayList<>();
        ElfHeader elfHeader = readHeader();
        final ByteBuffer buf = ByteBuffer.allocate(0x8);
        buf.order(elfHeader.isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        long pheadercount = elfHeader.programHeaderCount;
        if (pheadercount == 0xFFFF) {
            /**
             * If the number of entries in the program header table is larger than or equal
             * to PN_XNUM (0xffff), this member holds PN_XNUM (0xffff) and the real number
             * of entries in the program header table is held in the sh_info member of the
             * initial entry in section header table.
             */
            pheadercount = elfHeader.getSectionHeader(0).tag;
        }
        long dynOffset = 0;
        for (long i = 0; i < pheadercount; ++i) {
            ProgramHeader ph = elfHeader.getProgramHeader(i);
            if (ph.type == 2) {
                //dynamic loading segment
                dynOffset = ph.offset;
                break;
            }
        }

        if (dynOffset == 0) {
            return Collections.unmodifiableList(result);
        }

        int j = 0;
        List<Long> needLibraryEntryList = new ArrayList<>();
        long strtabAddress = 0;

        SectionHeader dynamicEntry;
        do {
            dynamicEntry = elfHeader.getDynamicEntry(dynOffset, j++);
            if (dynamicEntry.tag == 0x0000000000000001) {
                /** DT_NEEDED */
                needLibraryEntryList.add(dynamicEntry.value);
            } else if (dynamicEntry.tag == 0x0000000000000005) {
                /** Address of string table */
                strtabAddress = dynamicEntry.value;
            }
        } while (dynamicEntry.tag != 0);

        if (strtabAddress == 0) {
            throw new IllegalStateException("String table offset not found!");
        }
        // map the string table's virtual address to a file offset
        long foffset = mapVaddrToOffset(elfHeader, pheadercount,
                strtabAddress);

        for (Long nl : needLibraryEntryList) {
            result.add(readString(buf, nl + foffset));
        }
        return result;
    }

    private long mapVaddrToOffset(ElfHeader elfHeader, long pheadercount, long strtabAddress) throws IOException {
        for (long i = 0; i < pheadercount; ++i) {
            ProgramHeader ph = elfHeader.getProgramHeader(i);
            if (ph.type == 1) {
                //load segment
                final long loadSegmentStart = ph.vaddr;
                final long loadSegmentEnd = loadSegmentStart + ph.memsz;
                if (loadSegmentStart <= strtabAddress && strtabAddress <= loadSegmentEnd) {
                    return strtabAddress - loadSegmentStart + ph.offset;
                }
            }
        }
        throw new IllegalStateException("Could not map vma to file offset!");
    }

}
