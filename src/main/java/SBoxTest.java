/**
 * Builds power and log tables for byte arithmetic reduced by ROOT and prints them. It then derives
 * S from each byte's multiplicative inverse followed by the A/B affine step, fills its inverse
 * Si, and prints round constants made by repeated doubling with mul, which needs both tables
 * filled first.
 */
public class SBoxTest {
  
  static final int alog[]=new int[256],log[]=new int[256];
  static final byte S[]=new byte[256],Si[]=new byte[256];
  
  public static void main(String[] args) {
    final int ROOT = 0x11B;
    
    //      construct alog[] and log[]
    
    int j = 0;
    alog[0]=1;
    for(int i=1;i<256;i++) {
      // Shifting and XORing the previous entry multiplies it by 3; a carry into bit 8 is removed
      // with ROOT.
      j = (alog[i-1]<<1)^alog[i-1];
      if((j&0x100)!=0) 
          j^=ROOT;
      alog[i]=j;
    }
    for(int i=0;i<alog.length;i++)
        System.out.print(alog[i]+" ");
    System.out.println();
    for(int i=1;i<255;i++) 
        log[alog[i]]=i;
    for(int i=0;i<log.length;i++)
        System.out.print(log[i]+" ");
    System.out.println();

    //      construct sched A,B matrices
    
    byte[][] A=new byte[][]{
      {1,1,1,1,1,0,0,0},
      {0,1,1,1,1,1,0,0},
      {0,0,1,1,1,1,1,0},
      {0,0,0,1,1,1,1,1},
      {1,0,0,0,1,1,1,1},
      {1,1,0,0,0,1,1,1},
      {1,1,1,0,0,0,1,1},
      {1,1,1,1,0,0,0,1}
    };
    byte[]B=new byte[]{0,1,1,0,0,0,1,1};
    
    //      Make S[] and Si[]
    
    byte[][]box=new byte[256][8];
    box[1][7]=1;
    for(int i=2;i<256;i++){
        // alog[255-log[i]] is the inverse of i because the two logs add up to 255, which is 0
        // modulo 255; box[0] stays all zero.
        j=alog[255-log[i]];
        for(int t=0;t<8;t++)
            box[i][t]=(byte)((j>>>(7-t))&0x01);
    }
    byte[][]cox=new byte[256][8];
    for(int i=0;i<256;i++)
        for(int t=0;t<8;t++){
          cox[i][t]=B[t];
          for(j=0;j<8;j++)
              cox[i][t]^=A[t][j]*box[i][j];    
        }
    for(int i=0;i<256;i++){
        S[i]=(byte)(cox[i][0]<<7);
        for(int t=1;t<8;t++)
            S[i]^=cox[i][t]<<(7-t);
        // &0xFF turns the signed byte into an index from 0 to 255.
        Si[S[i]&0xFF]=(byte)i;
    }
    
    //      Make rcon[]
    
    byte[]rcon=new byte[30];
    rcon[0]=1;
    int r=1;
    for(int t=1;t<30;)
        rcon[t++]=(byte)(r=mul(2,r));
    for(int t=0;t<30;t++)
        System.out.println("rcon["+t+"]:"+rcon[t]);
    
  }
  
  static final int mul(int a,int b){
    return(a!=0&&b!=0)?alog[(log[a&0xFF]+log[b&0xFF])%255]:0;
  }
}
