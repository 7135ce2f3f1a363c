package fr.dalnonex.silfide.util;

public class Align 
{
	/** Describes the type of a matrix element: <P>
	    0 = BADTYPE <BR>
	    1 = DESTRUCTION CAS(1,0) <BR>
	    2 = SUBSTITUTION CAS(1,1) <BR>
	    3 = INSERTION CAS(0,1) <BR>
	    4 = CONTRACTION CAS(2,1) <BR>
	    5 = MELANGE CAS(2,2)(? possible ?) <BR>
	    6 = EXPANSION CAS(1,2) <BR>
	    7 = BIGDESTRUCTION CAS(N,0) with N > 1 <BR>
	    8 = BIGINSERTION CAS(0,M) with M > 1 <BR>
        Any other case is a BADTYPE.
	 */
	public static final int BADTYPE = 0;
	public static final int DESTRUCTION = 1;
	public static final int SUBSTITUTION = 2;
	public static final int INSERTION= 3;
	public static final int CONTRACTION = 4;
	public static final int MELANGE = 5;
	public static final int EXPANSION = 6;
	public static final int BIGDESTRUCTION = 7;
	public static final int BIGINSERTION = 8;
	
	
	/**
	 * Maps a step (x,y) to a type constant; (0,0) and any pair not listed give BADTYPE. (2,2) is
	 * tested last, after the BIG cases, which it cannot overlap.
	 */
	public int getType (Point pt)
	{ 
	 	if (pt.x == 1 && pt.y == 0)
			return DESTRUCTION;
		else if (pt.x == 1 && pt.y == 1)
			return SUBSTITUTION;
		else if (pt.x == 0 && pt.y == 1)
			return INSERTION;
		else if (pt.x == 2 && pt.y == 1)
			return CONTRACTION;
		else if (pt.x == 1 && pt.y == 2)
			return EXPANSION;
		else if ( pt.x > 1 && pt.y == 0)
			return BIGDESTRUCTION;
		else if ( pt.x == 0 && pt.y > 1)
			return BIGINSERTION;
		else if ( pt.x == 2 && pt.y == 2)
			return MELANGE;
		else
			return BADTYPE;
	}
	
	/**
	 * Dynamic-programming alignment over a (size1+1) x (size2+1) grid, where m indexes model and n
	 * indexes w. Each cell keeps the cheapest cost of the six moves and the cell it came from. The
	 * path is read back from the last cell, (size1,size2).
	 */
	public static Path getPath (Dist model, Dist w)
	{
		int size1 = model.getSize(), size2 = w.getSize();
		
		Matrix mat = new Matrix (size1+1, size2+1);
				
		System.out.println(size1+" x "+size2);
		
		int m,n;
		int prev_x[][] = new int[size1+1][size2+1];
		int prev_y[][] = new int[size1+1][size2+1];
				
		for ( n = 0; n <= size2; n++)
		{	
			for ( m = 0; m <= size1; m++)
			{	
				// A move that would leave the grid costs Dist.getBigDistance(), so it loses to any
				// real move. A move ending at (m,n) charges the items just before it, m-1 and n-1.
				double diag = m > 0 && n > 0 ?
						   mat.getElem(m-1,n-1) + 
						   Dist.TwoSideDistance (model.getDistAt (m-1), w.getDistAt (n-1),0,0) : Dist.getBigDistance(); //DIAGONALE D=(1,1)
				double destruction = m > 0 ?
						   mat.getElem(m-1,n) +
						   Dist.TwoSideDistance (model.getDistAt (m-1),0,0,0) : Dist.getBigDistance(); 		 //DESTRUCTION D=(1,0)
				double insertion = n > 0 ?
						   mat.getElem(m,n-1) +
						   Dist.TwoSideDistance (0,w.getDistAt(n-1), 0,0) : Dist.getBigDistance(); 		 //INSERTION D=(0,1)
				double contraction = m > 1 && n > 0 ?
						   mat.getElem(m-2,n-1) +
						   Dist.TwoSideDistance (model.getDistAt (m-2),w.getDistAt (n-1),model.getDistAt (m-1),0) : Dist.getBigDistance(); // CONTRACTION D=(2,1)
				double expansion = m > 0 && n > 1 ?
						   mat.getElem(m-1,n-2) +
						   Dist.TwoSideDistance (model.getDistAt (m-1),w.getDistAt (n-2),0,w.getDistAt (n-1)) : Dist.getBigDistance(); // EXPANSION D=(1,2)
				double melange = m > 1 && n > 1 ?
 						   mat.getElem(m-2,n-2) +
	 					   Dist.TwoSideDistance (model.getDistAt (m-2),w.getDistAt (n-2),model.getDistAt (m-1),w.getDistAt (n-1)) : Dist.getBigDistance(); //MELANGE D=(2,2)

				// Comparisons are strict and the else-if chain below follows the same order, so
				// ties go to diag, then destruction, insertion, contraction, expansion, melange.
				double best = diag;
				if (destruction < best)
					best = destruction;
				if (insertion < best)
					best = insertion;
				if (contraction < best)
					best = contraction;
				if (expansion < best)
					best = expansion;
				if (melange < best)
					best = melange;
						   
				// At (0,0) every move is out of range, so the start cell gets cost 0 and points to
				// itself.
				if ( best == Dist.getBigDistance() ) {
				
                        mat.setElem(m,n,0);
						prev_x[m][n]= 0;
						prev_y[m][n]=0;
                }
				else if (best == diag)

				{
						mat.setElem(m,n,diag);
						prev_x[m][n]=(m-1);
						prev_y[m][n]=(n-1);
        		}
				else if (best == destruction)
				{	
					mat.setElem(m,n,destruction);
					prev_x[m][n]=(m-1);
					prev_y[m][n]=n;
		        }				
				else if (best == insertion)
				{	
					mat.setElem(m,n,insertion);
					prev_x[m][n]=m;
					prev_y[m][n]=(n-1);
				}
				else if (best == contraction)
				{	
					mat.setElem(m,n,contraction);
					prev_x[m][n]=(m-2);
					prev_y[m][n]=(n-1);
				}
				else if (best == expansion)
				{
						mat.setElem(m,n,expansion);
						prev_x[m][n]=(m-1);
						prev_y[m][n]=(n-2);
				}
				else{
					mat.setElem(m,n,melange);
					prev_x[m][n]=(m-2);
					prev_y[m][n]=(n-2);
				}
				
			}

		}
		int count = 0;
		// A path has at most size1+size2 steps, since every step advances at least one index.
		Path path = new Path (size1, size2, size1+size2);

		// Walks back from the last cell, so steps are collected end to start.
		m = size1; n = size2;
		while (m > 0 || n > 0)
		{
			int x_pred = prev_x[m][n];
			int y_pred = prev_y[m][n];
			
			// The step size is the distance to the predecessor, e.g. (5,3) from (3,2) gives x=2,
			// y=1, a contraction.
			int x = m-x_pred, y = n-y_pred;
			if (x == 1 && y == 1)
			{
				path.setPointAt (1,1, count);
			}
			else if ( x == 1 && y == 0)
			{
				path.setPointAt (1,0, count);
			}
			else if (x == 0 && y == 1)
			{
				path.setPointAt (0,1, count);
			}
			else if (y == 1)
			{
				path.setPointAt (2,1, count);
			}
			else if ( x == 1)
			{
				path.setPointAt (1,2, count);
			}
			else //x == 2 && y == 2
			{
				path.setPointAt (2,2, count);
			}
			count++;
			m=x_pred;
			n=y_pred;
		}

		System.out.println(path.toString());
		
		// Reverses the collected steps into a path of exactly count points, e.g. with count=3,
		// index 2 goes to position 0.
		Path chemin = new Path (size1, size2, count); 

		for (int i = count-1; i>=0; i--)

		{
			chemin.setPointAt (path.getPointAt (i),  count-i-1);
		}
		return chemin;
	}
}
