/*
 * Wraps one Choco model with a variable per parameter. init must run first, the addConstraint
 * methods post permanent implications, and solve adds extra constraints for one call only.
 */
package constraint;

import interaction.DataCenter;

import java.util.Arrays;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Settings;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

/** The constraints, in one Choco model with a variable per parameter. */
public class CA_Constraint {
    public Model model;
    public IntVar[] vars;

    public void init(DataCenter dataCenter){
        model = new Model(Settings.prod());
        vars = new IntVar[dataCenter.param.length];
        for(int i=0;i<vars.length;i++){
            vars[i] = model.intVar(0,dataCenter.param[i]-1);
        }
    }
    public void addConstraint_reify(int p1, String op1, int v1, int p2, String op2, int v2){
        model.ifThen(model.arithm(vars[p1],op1,v1),model.arithm(vars[p2],op2,v2));
    }
    public void addConstraint_reify1(int p1, String op1, int v1, int p2, String op2, int v2){
        // Forbids rather than requires the second condition: with 0,=,2,1,=,0, parameter 0 equal
        // to 2 rules out parameter 1 equal to 0.
        model.ifThen(model.arithm(vars[p1],op1,v1),model.arithm(vars[p2],op2,v2).getOpposite());
    }
    // a valid test where cs holds too, or null
    public int[] solve(Constraint... cs){
        model.post(cs);
        int[] values = model.getSolver().solve()?Arrays.stream(vars).mapToInt(IntVar::getValue).toArray():null;
        // Reset and unpost leave the model as it was, so each call searches afresh and cs do not
        // carry over to the next call.
        model.getSolver().reset();
        model.unpost(cs);
        return values;
    }
}
