/**
 * Computes the greatest common divisor of two command-line integers by the extended Euclidean
 * algorithm and prints every step; the constructor runs it at once, and the fields keep s*a + t*b
 * equal to m and u1*a + v1*b equal to n throughout.
 */
public class ExtendedEuklidAlgorithm {
  private int s,t,q,r,m,n,u1,v1,u2,v2;
  
  public static void main(String[] args) {
    if(args.length!=2) {
      System.out.println("Bitte zwei ganze Zahlen angeben!");
      return;
    }
    new ExtendedEuklidAlgorithm(Integer.parseInt(args[0]), 
        Integer.parseInt(args[1]));
  }
  
  public ExtendedEuklidAlgorithm(int a, int b) {
    extendedGGT(a, b);
  }
  
  public void extendedGGT(int a, int b) {
    r=q=u2=v2=0;
    m=a;
    n=b;
    s=1;t=0;
    u1=0;v1=1;
    
    while(n!=0) {
      System.out.println("m:"+m+" n:"+n);
      q=m/n;
      r=m%n;
      m=n;
      n=r;
      System.out.println("q=m/n:"+q+" r=m%n:"+r+" m=n:"+m+" n=r:"+n);
      u2=s-q*u1;v2=t-q*v1;
      System.out.println("s:"+s+" u1:"+u1+" u2=s-q*u1:"+u2+
          " t:"+t+" v1:"+v1+" v2=t-q*v1:"+v2);
      // For 30 and 12, two passes end with m=6, s=1, t=-2, which prints 6 = 1*30 + -2*12.
      s=u1;t=v1;
      u1=u2;v1=v2;
      System.out.println("s=u1:"+s+" t=v1:"+t+" u1=u2:"+u1+" v1=v2:"+v1+"\n");
    }
    System.out.println("GGT: "+m+" = "+s+"*"+a+" + "+t+"*"+b);
  }
}
