/*
 * Four constants, each storing a distinct two-bit integer in k.
 */
package d.d.c.n.b;

public enum a_2
{
    L(0b01)
    ,M(0b00)
    ,Q(0b11)
    ,H(0b10)
    ;
    
    public final int k;
    
    a_2(int k)
    {
        this.k = k;
    }
}
