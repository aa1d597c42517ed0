/*
 * Builds a covering array under constraints. The solver checks every full test, and each valid
 * test adds its degree-wise value keys to the set to cover. Rows are then picked greedily from ten
 * random valid tests per round until that set is empty, and each pick is appended to
 * coveringArray.
 */
package ca;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;

/** A constrained covering array of strength degree by adaptive random testing. */
public class ART_Cons {
    public DataCenter dataCenter;
    public CA_Constraint cacs;
    public List<int[]> coveringArray = new ArrayList<>();

    public ART_Cons(DataCenter dataCenter, CA_Constraint cacs){
        this.dataCenter = dataCenter;
        this.cacs = cacs;
    }
    public void process(){
        int[] param = dataCenter.param;
        int total = 1;
        for (int p:param){
            total *= p;
        }
        List<int[]> valid = new ArrayList<>();
        HashSet<String> uncovered = new HashSet<>();
        // test n holds n in mixed radix
        for(int n=0;n<total;n++){
            Constraint[] fix = new Constraint[param.length];
            // Least significant digit first: param {3,2} and n=4 give 4%3=1, then r=1 and 1%2=1,
            // so the test is (1,1).
            for(int i=0,r=n;i<param.length;r/=param[i++]){
                fix[i] = cacs.model.arithm(cacs.vars[i],"=",r%param[i]);
            }
            int[] test = cacs.solve(fix);
            if (test!=null){
                valid.add(test);
                uncovered.addAll(combinations(test));
            }
        }
        while (!uncovered.isEmpty()){
            int[] best = null;
            List<String> most = new ArrayList<>();
            for(int k=0;k<10;k++){
                int[] candidate = valid.get((int)(Math.random()*valid.size()));
                List<String> fresh = combinations(candidate);
                fresh.retainAll(uncovered);
                // Only a strictly larger gain wins, so a test adding nothing is never picked
                // twice; on ties the first sample is kept.
                if (fresh.size()>most.size()){
                    most = fresh;
                    best = candidate;
                }
            }
            // If all ten samples add nothing, best stays null and the round simply repeats.
            if (best!=null){
                coveringArray.add(best);
                uncovered.removeAll(most);
            }
        }
    }
    // a key per choice of degree parameters: value+1 at each, 0 elsewhere
    public List<String> combinations(int[] test){
        List<String> keys = new ArrayList<>();
        // Test {1,0,2} at degree 2: mask 3 picks parameters 0 and 1, giving the key 2,1,0,.
        for(int mask=0;mask<1<<test.length;mask++){
            if (Integer.bitCount(mask)==dataCenter.degree){
                String key = "";
                for(int i=0;i<test.length;i++){
                    key += (mask>>i&1)*(test[i]+1)+",";
                }
                keys.add(key);
            }
        }
        return keys;
    }
}
