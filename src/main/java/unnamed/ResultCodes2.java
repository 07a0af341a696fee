/*
 * Groups integer type codes; the values are not contiguous and skip 7 through 10.
 */
package unnamed;

public interface ResultCodes2 {
    int TYPE_TWO = 2;
    int TYPE_FOUR = 4;
    int TYPE_TWELVE = 12;
    int TYPE_ONE = 1;
    int TYPE_THREE = 3;
    int TYPE_ELEVEN = 11;
    int TYPE_SIX = 6;
    int TYPE_FIVE = 5;
}
