package interaction;

/** Parameter i takes the values 0 to param[i]-1; degree is the strength. */
public class DataCenter {
    public int[] param;
    public int degree;

    public DataCenter(int[] param, int degree){
        this.param = param;
        this.degree = degree;
    }
}
