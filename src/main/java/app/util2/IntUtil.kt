/*
 * Exposes two BadgeType values and trivial Int helpers, of which only identity and areEqual are
 * JvmStatic.
 */
package app.util2

public class IntUtil {
    companion object{

        fun getFirstValue():Int= BadgeType.FirstValue ;
        fun getSecondValue():Int= BadgeType.SecondValue ;

        @JvmStatic
        fun identity(x:Int):Int=x;
        @JvmStatic
        fun areEqual(x:Int, y:Int):Boolean=(x==y);
    }

}
