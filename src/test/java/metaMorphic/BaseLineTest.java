/*
 * Tests BaseLine: one test runs main and checks the rows it writes, the other checks that process
 * keeps only follow-ups the model allows.
 */
package metaMorphic;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;
import org.junit.Test;

import static org.junit.Assert.*;

public class BaseLineTest {
    @Test
    public void mainWritesValidRowsCoveringAllowedPairs() throws Exception {
        Files.createDirectories(Paths.get("target/t/2"));
        BaseLine.main(new String[]{"target/t/","2","1"});
        List<String> rows = Files.readAllLines(Paths.get("target/t/2/1.txt"));
        for (String r:rows){
            // in range, parameter 0 never 3, no row another constraint forbids
            assertTrue(r.matches("[0-2] [0-4] [0-4] [0-3] [01] "));
            assertFalse(r.matches("0 . . [1-3].*|. 4 [1-4].*|. [1-3] 4.*"));
        }
        // Parameters 1 and 2 have 25 value pairs. Value 4 followed by 1-4 forbids 4 pairs and
        // values 1-3 followed by 4 forbid 3, leaving 25-7=18, and each of them must appear.
        assertEquals(18,rows.stream().map(r->r.substring(2,5)).distinct().count());
    }

    @Test
    public void processKeepsOnlyValidFollowUps(){
        CA_Constraint cacs = new CA_Constraint();
        cacs.init(new DataCenter(new int[]{3,3},2));
        cacs.addConstraint_reify1(0,"=",2,1,"=",0);
        MetaRelation metaRelation = new MetaRelation(cacs);
        metaRelation.addMR(new Constraint[]{metaRelation.addMrPart_1(0,"-",0,"=",1),metaRelation.addMrPart_1(1,"-",1,"=",0)});
        // forbidden, out of range, valid: the model must be left as it was
        BaseLine baseLine = new BaseLine(metaRelation,Arrays.asList(new int[]{1,0},new int[]{2,1},new int[]{0,0}));
        baseLine.process();
        // The relation adds 1 to parameter 0: {1,0} maps to the forbidden {2,0}, {2,1} to the
        // out-of-range {3,1}, and {0,0} to {1,0}.
        assertArrayEquals(new int[][]{{1,0}},baseLine.followSet.toArray());
    }
}
