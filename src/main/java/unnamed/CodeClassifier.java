/*
 * Maps a code string to a level by exact match only, so any string not listed, including other
 * lengths, gives -1, and a null code makes the string switch throw NullPointerException.
 */
package unnamed;

public class CodeClassifier {
    public static int getCodeLevel(String code) {
        // Listed codes follow one pattern: first digit 1 to 4, second 1 to 4, third 0 to 2. A
        // second digit of 4 gives 3, as in "340"; otherwise a third digit of 0 gives 0 and 1 or 2
        // gives 2, so "231" is 2 and "150" is -1.
        switch (code) {
            case "121":
            case "111":
            case "112":
            case "122":
            case "131":
            case "132":
            case "211":
            case "212":
            case "221":
            case "222":
            case "231":
            case "232":
            case "311":
            case "312":
            case "321":
            case "322":
            case "331":
            case "332":
            case "411":
            case "412":
            case "421":
            case "422":
            case "431":
            case "432":
                return 2;
            case "110":
            case "120":
            case "130":
            case "210":
            case "220":
            case "230":
            case "310":
            case "320":
            case "330":
            case "410":
            case "420":
            case "430":
                return 0;
            case "140":
            case "141":
            case "142":
            case "240":
            case "241":
            case "242":
            case "340":
            case "341":
            case "342":
            case "440":
            case "441":
            case "442":
                return 3;
            default:
                return -1;
        }
    }
}
