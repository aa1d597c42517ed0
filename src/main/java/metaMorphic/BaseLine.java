/*
 * Builds a constrained covering array with ART_Cons, writes its rows to a text file, then derives
 * follow-up test cases from those rows through two metamorphic relations and appends them to the
 * same file. BaseLine pairs each source row with each relation and keeps the non-null results.
 * main sets up a five-parameter space, four constraints and the relations before running both
 * steps. The time taken through follow-up generation is printed to standard output.
 */
package metaMorphic;

import ca.ART_Cons;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;

public class BaseLine {
    public List<int[]> sourceSet;
    public MetaRelation metaRelation;
    public List<int[]> followSet;

    public BaseLine(MetaRelation metaRelation, List<int[]> sourceSet){
        this.metaRelation = metaRelation;
        this.sourceSet = sourceSet;
        this.followSet = new ArrayList<>();
    }
    /**
     * Follow rows come out source-major: with two sources and two relations the order is s0·r0,
     * s0·r1, s1·r0, s1·r1, minus any pair for which genOne returns null.
     */
    public void process(){
        for (int [] source:sourceSet){
            for (Constraint[] cs:metaRelation.MR){
                int[] follow = metaRelation.genOne(source,cs);
                if (follow!=null){
                    followSet.add(follow);
                }
            }
        }
    }
    public static void main(String[] args) {

        long start = System.currentTimeMillis();
        // args[0] is a path prefix, args[1] the degree appended to it and args[2] the file index,
        // so "out/", "2", "7" writes out/2/7.txt.
        int degree = Integer.valueOf(args[1]);
        String path = args[0]+String.valueOf(degree)+"/";
        int[] param = new int[5];
        param[0] = 4;         param[1] = 5;         param[2] = 5;
        param[3] = 4;         param[4] = 2;
        DataCenter dataCenter = new DataCenter(param,degree);

        CA_Constraint cacs = new CA_Constraint();
        //init the constraints
        cacs.init(dataCenter);
        cacs.addConstraint_reify(0,"=",0,3,"=",0);
        cacs.addConstraint_reify(1,"=",4,2,"=",0);
        cacs.addConstraint_reify(2,"=",4,1,"=",0);
        cacs.addConstraint_reify1(0,"!=",0,0,">=",3);

        MetaRelation metaRelation = new MetaRelation(cacs);
        // Each relation holds one constraint per parameter, built with "=",0 for every parameter
        // but 0.
        Constraint[]mr = new Constraint[param.length];
        for(int i =0;i<mr.length;i++){
            if(i!=0){
                mr[i] = metaRelation.addMrPart_1(i,"-",i,"=",0);
            }
        }
        // Index 0 is filled after the loop because the loop skips it, and it uses 1 here but -1 in
        // the second relation.
        mr[0] = metaRelation.addMrPart_1(0,"-",0,"=",1);
        metaRelation.addMR(mr);

        Constraint[]mr1 = new Constraint[param.length];
        for(int i =0;i<mr1.length;i++){
            if(i!=0){
                mr1[i] = metaRelation.addMrPart_1(i,"-",i,"=",0);
            }
        }
        mr1[0] = metaRelation.addMrPart_1(0,"-",0,"=",-1);
        metaRelation.addMR(mr1);
        int index = Integer.valueOf(args[2]);
        ART_Cons art = new ART_Cons(dataCenter,cacs);
        art.process();
        FileWriter fileWriter = null;
        String filename = path+String.valueOf(index)+".txt";
        try {
            fileWriter = new FileWriter(filename);
            for (int [] i:art.coveringArray){
                for(int j:i){
                    fileWriter.write(j+" ");
                }
                // Each row is written as space-separated values ended by CRLF, and the follow rows
                // go after all covering-array rows.
                fileWriter.write("\r\n");
            }

            BaseLine baseLine = new BaseLine(metaRelation,art.coveringArray);
            baseLine.process();
            long time = System.currentTimeMillis() - start;
            System.out.print(time);
            for (int [] i:baseLine.followSet){
                for(int j:i){
                    fileWriter.write(j+" ");
                }
                fileWriter.write("\r\n");
            }
            // Reached only when every write succeeds; on an IOException the stack trace is printed
            // and main returns.
            fileWriter.close();
            
        }catch (IOException e){
        	e.printStackTrace();
        }
    }

}
