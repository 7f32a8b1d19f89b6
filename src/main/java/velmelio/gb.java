package velmelio;

/**
 * The six option words handed to nc. They are kept as given and read only by the key check;
 * nothing here interprets them.
 */
class gb {
    int[] Ǜ = new int[2];
    int[] ǜ = new int[4];

    gb(int option1, int option2, int option3, int option4, int option5, int option6) {
        Ǜ[0] = option1;
        Ǜ[1] = option2;
        ǜ[0] = option3;
        ǜ[1] = option4;
        ǜ[2] = option5;
        ǜ[3] = option6;
    }
}
