package velmelio;

/**
 * One connection slot; the slots are chained through ڻ.
 */
class se {
    se ڻ;
}
