package dordatec;

/**
 * Darbas, kurį MetoduVykdytojas paleidžia savo gijoje.
 */
public interface VykdomasGijoje
{
    void vykdyti();
}
