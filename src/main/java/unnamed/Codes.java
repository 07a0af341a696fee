/*
 * Groups int constants into nested interfaces so callers can refer to them by name.
 */
package unnamed;

public class Codes {

    /**
     * Some values are written in hex and some in decimal, and some pairs are equal: for example
     * id344 and id344b are both 344, and id347 and id347b are both 347.
     */
    public interface Ids {
        int id1 = 0x1;
        int id11 = 0xB;
        int id31 = 0x1F;
        int id107 = 0x6B;
        int id108 = 0x6C;
        int id109 = 109;
        int id148 = 148;
        int id149 = 149;
        int id150 = 150;
        int id151 = 151;
        int id152 = 152;
        int id153 = 153;
        int id154 = 154;
        int id166 = 166;
        int id167 = 167;
        int id194 = 194;
        int id195 = 195;
        int id196 = 196;
        int id197 = 197;
        int id213 = 0xD5;
        int id214 = 0xD6;
        int id215 = 0xD7;
        int id216 = 0xD8;
        int id217 = 0xD9;
        int id344 = 344;
        int id344b = 0x158;
        int id345 = 345;
        int id346 = 0x15A;
        int id346b = 346;
        int id347 = 0x15B;
        int id347b = 0x15b;
        int id351 = 0x15F;
        int id352 = 0x160;
        int id353 = 0x161;
        int id354 = 0x162;
        int id357 = 0x165;
        int id385 = 0x181;
    }

    /**
     * Each flag is a single distinct bit, so flags combine with OR and are tested with AND; for
     * example flagOne | flagFour gives 5.
     */
    public interface Flags {
        //第一位
        int flagOne = 0x1;
        //第二位
        int flagTwo = 0x2;
        //第三位
        int flagFour = 0x4;
    }

    public interface Level {
        int levelOne = 0x1;
    }
}
