package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the pixel indices of one image as GIF LZW data, split into sub-blocks of at most 254
 * bytes.
 */
class LZWEncoder {

    private static final int EOF = -1;

    private int imgW, imgH;
    private byte[] pixAry;
    private int initCodeSize;
    private int remaining;
    private int curPixel;

    // GIF image compression (LZW)

    // General DEFINEs

    static final int BITS = 12;

    /**
     * Prime table size. The hash loop below derives hshift = 4 from it: 5003 doubles 4 times
     * before reaching 65536.
     */
    static final int HSIZE = 5003; // 80% occupancy

    int n_bits; // number of bits/code
    int maxbits = BITS; // max # bits/code
    int maxcode; // maximum code, given n_bits
    /**
     * 4096 for 12 bits. Once free_ent reaches this, the table is cleared instead of growing.
     */
    int maxmaxcode = 1 << BITS; // should NEVER generate this code
    int[] htab = new int[HSIZE];
    int[] codetab = new int[HSIZE];
    int hsize = HSIZE;
    int free_ent = 0; // first unused entry
    // block compression parameters -- after all codes are used up,
    // start over.
    boolean clear_flg = false;

    // Algorithm: use open addressing double hashing (no chaining) on the
    // prefix code / next character combination, with a relatively-prime
    // secondary probe.  The first probe uses an exclusive-or manipulation.
    // When the table fills up it is cleared, the variable-length output
    // codes are re-sized and a special CLEAR code is generated for the
    // decompressor.

    int g_init_bits;
    int ClearCode;
    int EOFCode;

    // writeCode
    //
    // Output the given n_bits-bit code into the current packet.
    // After EOFCode the remaining bits are flushed.

    int cur_accum = 0;
    int cur_bits = 0;

    // Bit masks for the low 0..16 bits

    int[] masks = {0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F,
            0x007F, 0x00FF, 0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF,
            0x3FFF, 0x7FFF, 0xFFFF};

    // Number of characters so far in this 'packet'
    int a_count;

    // w          : width of the gif
    // h          : height of the gif
    // b          : data to encode
    // color_bits : color bits
    LZWEncoder(int w, int h, byte[] b, int color_bits) {
        imgW = w;
        imgH = h;
        pixAry = b;
        // GIF requires a minimum code size of at least 2, even for 1-bit images.
        initCodeSize = Math.max(2, color_bits);
    }

    // Name: nextPixel
    //
    // Descrpiton: Return the next pixel from the image
    private int nextPixel() {
        if (remaining == 0) {
            return EOF;
        }

        --remaining;

        // Each byte is one palette index. Masking with 0xff keeps indices 128–255 positive.
        byte pix = pixAry[curPixel++];

        return pix & 0xff;
    }

    // packet accumulator
    byte[] accum = new byte[256];

    /**
     * Must be called once per image: it resets remaining/curPixel, writes the code size, the data
     * sub-blocks and a zero terminator.
     */
    void writeHeader(OutputStream outs) throws IOException {
        outs.write(initCodeSize); // write "initial code size" byte
        remaining = imgW * imgH; // reset navigation variables
        curPixel = 0;
        // With 8 color bits: codes start at 9 bits, ClearCode = 256, EOFCode = 257, first free
        // code = 258.
        encode(initCodeSize + 1, outs); // compress and write the pixel data
        outs.write(0); // write block terminator

    }

    // Name: char_out
    //
    // Descrpiton: Add a character to the end of the current packet, and
    // if it is 254 characters, flush the packet to the stream.

    void addByte(byte c, OutputStream outs) throws IOException {
        accum[a_count++] = c;

        // 254 data bytes plus the count byte stay within GIF's 255-byte sub-block limit.
        if (a_count >= 254) {
            flushBlock(outs);
        }
    }

    void flushBlock(OutputStream outs) throws IOException {
        if (a_count > 0) {
            outs.write(a_count);
            outs.write(accum, 0, a_count);
            a_count = 0;
        }
    }

    final int maxValue(int n_bits) {
        return (1 << n_bits) - 1;
    }

    // Clear the hash table, reset the first free entry and
    // write a CLEAR code.

    void emitClear(OutputStream outs) throws IOException {
        clearTable(hsize);
        // The first two codes after the roots are reserved for Clear and EOF.
        free_ent = ClearCode + 2;
        clear_flg = true;
        writeCode(ClearCode, outs);
    }

    void clearTable(int hsize) {
        for (int i = 0; i < hsize; ++i) {
            htab[i] = -1;
        }
    }

    /**
     * Codes are packed LSB-first. Leftover bits stay in cur_accum until at least 8 are available.
     */
    void writeCode(int code, OutputStream outs) throws IOException {
        // Keeps only the pending low cur_bits bits before the new code is OR-ed above them.
        cur_accum &= masks[cur_bits];

        if (cur_bits > 0) {
            cur_accum |= (code << cur_bits);
        } else {
            cur_accum = code;
        }

        cur_bits += n_bits;

        while (cur_bits >= 8) {
            addByte((byte) (cur_accum & 0xff), outs);

            cur_accum >>= 8;
            cur_bits -= 8;
        }

        // The code width grows only after a code has been written at the old width, which matches
        // the decoder's timing.
        if (free_ent > maxcode || clear_flg) {
            if (clear_flg) {
                // After a Clear, the width goes back to the initial size, e.g. 9 bits with maxcode
                // 511.
                maxcode = maxValue(n_bits = g_init_bits);
                clear_flg = false;
            } else {
                ++n_bits;

                if (n_bits == maxbits) {
                    maxcode = maxmaxcode;
                } else {
                    maxcode = maxValue(n_bits);
                }
            }
        }

        // Partial bits are padded out to a whole byte, and the last short sub-block is flushed.
        if (code == EOFCode) {
            while (cur_bits > 0) {
                addByte((byte) (cur_accum & 0xff), outs);

                cur_accum >>= 8;
                cur_bits -= 8;
            }

            flushBlock(outs);
        }
    }

    // Name: encode
    //
    // Descrpiton: Compress and write the input image
    void encode(int g_init_bits, OutputStream outs) throws IOException {
        this.g_init_bits = g_init_bits;
        clear_flg = false;
        n_bits = this.g_init_bits;
        maxcode = maxValue(n_bits);

        ClearCode = 1 << (g_init_bits - 1);
        EOFCode = ClearCode + 1;
        free_ent = ClearCode + 2;

        a_count = 0; // clear packet

        int ent = nextPixel();

        int hshift = 0;
        for (int fcode = hsize; fcode < 65536; fcode *= 2) {
            ++hshift;
        }
        hshift = 8 - hshift; // set hash code range bound

        int hsize_reg = hsize;
        clearTable(hsize_reg); // clear hash table

        writeCode(ClearCode, outs);

        outer_loop:
        while (true) {
            int c = nextPixel();

            if (c == -1) {
                break;
            }

            // The key is unique per (prefix code, next pixel): the pixel sits above the 12 code
            // bits.
            int fcode = (c << maxbits) + ent;
            int i = (c << hshift) ^ ent; // xor hashing

            if (htab[i] == fcode) {
                ent = codetab[i];
                continue;
            } else if (htab[i] >= 0) // non-empty slot
            {
                // Step size for double hashing. When i is 0 the step is 1 so the probe still
                // advances.
                int disp = hsize_reg - i; // secondary hash
                if (i == 0) {
                    disp = 1;
                }

                do {
                    if ((i -= disp) < 0) {
                        i += hsize_reg;
                    }

                    if (htab[i] == fcode) {
                        ent = codetab[i];
                        continue outer_loop;
                    }
                } while (htab[i] >= 0);
            }

            writeCode(ent, outs);
            ent = c;

            // Table full: no new entry is added, and a Clear is emitted so both sides restart with
            // the initial width.
            if (free_ent < maxmaxcode) {
                codetab[i] = free_ent++; // code -> hashtable
                htab[i] = fcode;
            } else {
                emitClear(outs);
            }
        }

        // Put out the final code.
        writeCode(ent, outs);
        writeCode(EOFCode, outs);
    }
}
