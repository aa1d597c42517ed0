/*
 * Derives follow-up tests. sourceVars, extra variables in cacs's model with the same ranges, stand
 * for the source test; relation constraints tie them to cacs.vars, and genOne pins sourceVars to
 * the source and solves.
 */
package metaMorphic;

import constraint.CA_Constraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

/** Metamorphic relations; a follow-up test is cacs's own variables. */
public class MetaRelation {
    public CA_Constraint cacs;
    public IntVar[] sourceVars;
    public List<Constraint[]> MR = new ArrayList<>();

    public MetaRelation(CA_Constraint cacs){
        this.cacs = cacs;
        this.sourceVars = new IntVar[cacs.vars.length];
        for(int i=0;i<sourceVars.length;i++){
            sourceVars[i] = cacs.model.intVar(0,cacs.vars[i].getUB());
        }
    }
    public void addMR(Constraint[] cs){
        MR.add(cs);
    }
    public Constraint addMrPart_1(int i, String op, int j, String op2, int c){
        // Reads as vars[i] op sourceVars[j] op2 c, so -,=,1 means follow-up i minus source j
        // equals 1.
        return cacs.model.arithm(cacs.vars[i],op,sourceVars[j],op2,c);
    }
    public int[] genOne(int[] source, Constraint[] cs){
        Constraint[] all = Arrays.copyOf(cs,cs.length+source.length);
        for(int i=0;i<source.length;i++){
            all[cs.length+i] = cacs.model.arithm(sourceVars[i],"=",source[i]);
        }
        // Only cacs.vars are returned, and solve unposts everything, so relation constraints can
        // be reused.
        return cacs.solve(all);
    }
}
