/*
 * Carves a symmetric set of holes into a square grid of Sommet cells and reports which kept cells
 * touch a hole. generate runs 300 rounds: each round rescores every candidate vertex from
 * neighbour counts, random noise and border distance, and sorts the candidates highest first. It
 * then removes the top vertex with its three mirror images, unless that would shrink the area
 * flood-filled from corner (0,0) below landRatio of the grid. Cells unreachable from (0,0) are
 * dropped at the end.
 */
package zalderix.Mue9tier.GenerationCarte.Graphe;

import zalderix.Mue9tier.Coordonnees;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class Grille {
	// Paramètres
	private static double[] neighborScores;
	private static double[] neighborSumScores;
	private static double noiseScale;
	private static double landRatio;
	private static double ratioMax;
	private static double ratioMin;
	private static double decayRate;
	
	/**
	 * The parameters are static, so all Grille instances share the values from the latest generate
	 * call, and landRatio is redrawn on each call.
	 */
	private void initParameters() {
		neighborScores=new double[5];
		neighborSumScores=new double[17];
		// Indexed by countNeighbors (0 to 4): a cell with three neighbours gains 40, and one with
		// a single neighbour loses 40.
		neighborScores[0]=0;
		neighborScores[1]=-40;
		neighborScores[2]=-10;
		neighborScores[3]=40;
		neighborScores[4]=20;
		
		for (int i=0;i<17;i++) {
			// Indexed by sumNeighborCounts (0 to 16); (8-i)^2*10 gives 640 at 0 or 16 and 0 at 8.
			neighborSumScores[i]=(8-i)*(8-i)*10;
		}
		
		noiseScale=20;
		ratioMax=0.9;
		ratioMin=0.5;
		
		// nextDouble is in [0,1), so landRatio = 0.9 - 0.4*r lies in (0.5, 0.9]; r=0.5 gives 0.7.
		landRatio = random.nextDouble()*(ratioMin-ratioMax)+ratioMax;
		decayRate=-0.1;
	}
	

	private int size;
	/**
	 * Keyed by freshly built Coordonnees, so lookups need Coordonnees to compare by row and
	 * column.
	 */
	private HashMap cells=new HashMap();
	/**
	 * Candidates for removal, re-sorted highest first each round; a vertex leaves this list once
	 * it is chosen or mirrored, even if its cell is restored.
	 */
	private ArrayList vertices=new ArrayList();
	private Random random=new Random();
	
	/**
	 * The group taken out by the latest eraseSymmetricGroup, kept so it can be put back.
	 */
	private ArrayList removedVertices=new ArrayList();
	/**
	 * Filled by generate with kept, non-pinned cells that have fewer than four neighbours.
	 */
	private ArrayList pathCells=new ArrayList();
	
	public Grille(int size) {
		this.size=size;
		
		for (int i=0;i<size;i++) {
			for (int j=0;j<size;j++) {
				Sommet sommet=new Sommet(new Coordonnees(i,j));
				cells.put(new Coordonnees(i,j),sommet);
				vertices.add(sommet);
				// Border cells and the 2x2 block in each corner get height -1; updateHeights skips
				// them and eraseSymmetricGroup stops at them, so they are never removed. For size
				// 8 this also pins (1,1), (1,6), (6,1) and (6,6).
				if (i==0||i==size-1||j==0||j==size-1) {
					sommet.setHeight(-1);
				}
				if ((i==0||i==1||i==size-2||i==size-1)&&(j==0||j==1||j==size-2||j==size-1)) {
					sommet.setHeight(-1);
				}
				
			}
		}
		
	}
	
	public ArrayList getPathCells() { 
		return pathCells;
	}
	
	public boolean hasCell(Coordonnees pos) {
		return cells.get(pos)!=null;
	}
	
	
	
	public void generate() {
		initParameters();
		// Each round removes at most one mirrored group; the emptiness check guards the get(0)
		// call.
		for (int i=0;i<300;i++) {
			updateHeights();
			if (!vertices.isEmpty()) eraseSymmetricGroup();
		}
		
		// Keeps only cells reachable from (0,0), dropping any pocket cut off by holes.
		cells=floodFill((Sommet)cells.get(new Coordonnees(0,0)));
		
		for (Iterator it=cells.keySet().iterator();it.hasNext();) {
			Coordonnees coords=(Coordonnees)it.next();
			// An interior cell has four in-grid neighbours, so fewer than four means a hole is
			// adjacent; the height test excludes the pinned -1 cells.
			if (countNeighbors(coords)<4) {
				if (((Sommet)cells.get(coords)).getHeight()>=0) {
					pathCells.add(coords);
				}
			}
		}
	}

	
	private void eraseSymmetricGroup() {
		//selection du vertice à déplacer
		Sommet vertice0=(Sommet)vertices.get(0);
		
		// After the descending sort, a negative head means every candidate is negative, so nothing
		// is removed.
		if (vertice0.getHeight()<0) return;
		
		Coordonnees pos=vertice0.getPosition();
		// Mirrors across the columns, the rows and both; on odd sizes the mirrors can coincide.
		Coordonnees sym1=new Coordonnees(pos.getRow(),size-1-pos.getColumn());
		Coordonnees sym2=new Coordonnees(size-1-pos.getRow(),pos.getColumn());
		Coordonnees sym3=new Coordonnees(size-1-pos.getRow(),size-1-pos.getColumn());
		
		Sommet vertice0sym1=(Sommet)cells.get(sym1);
		Sommet vertice0sym2=(Sommet)cells.get(sym2);
		Sommet vertice0sym3=(Sommet)cells.get(sym3);
		
		//enlevement des vertices dans un field removedVertices au cas où ce ne serait pas bon.
		vertices.remove(vertice0);
		vertices.remove(vertice0sym1);
		vertices.remove(vertice0sym2);
		vertices.remove(vertice0sym3);
		
		removedVertices=new ArrayList();
		removedVertices.add(vertice0);
		removedVertices.add(vertice0sym1);
		removedVertices.add(vertice0sym2);
		removedVertices.add(vertice0sym3);
		
		//suppression des cellules en question
		cells.remove(vertice0.getPosition());
		cells.remove(sym1);
		cells.remove(sym2);
		cells.remove(sym3);
		
		// Only the cells map is restored; the vertices stay off the candidate list.
		if (!isConnected()) {
			//on rétablit l'état antérieur
			for (Iterator it=removedVertices.iterator();it.hasNext();) {
				Sommet vertice=(Sommet)it.next();
				cells.put(vertice.getPosition(), vertice);
			}
		}
	}
	
	private boolean isConnected() {
		
		//on détermine si les vertices sont connectés
		//on fait un floodfill des cells depuis le trou(0,0)
		//l'etat des vertices n'est donc plus guere pertinent
		
		Sommet debutFloodFill=(Sommet)cells.get(new Coordonnees(0,0));
		if (debutFloodFill==null) return false; //on teste si le premier trou existe
		
		HashMap inscriptionFloodFill=floodFill(debutFloodFill);
		
		//on compare la taille du floodFill à la taille attendue
		
		if (inscriptionFloodFill.size()>=landRatio*size*size) {//il y a assez de vrais cases
			return true;
		} else {
			return false;
		}
		
	}
	
	private HashMap floodFill(Sommet debutFloodFill) {
		HashMap inscriptionFloodFill=new HashMap();
		// Used as a FIFO queue, so this is a breadth-first search over the cells currently in the
		// map.
		ArrayList fileVertices=new ArrayList();
		
		inscriptionFloodFill.put(debutFloodFill.getPosition(),debutFloodFill);
		fileVertices.add(debutFloodFill);
		
		while (!fileVertices.isEmpty()) {
			//on prend le premier vertice de la file dans la file		
			ArrayList neighbors=getNeighbors((Sommet)fileVertices.get(0));
			fileVertices.remove(0);
			//on ajoute les voisins non présents dedans
			for (Iterator it=neighbors.iterator();it.hasNext();) {
				Sommet vertice=(Sommet)it.next(); 
				// Marking a position when it is queued keeps it from being queued twice.
				if (!inscriptionFloodFill.containsKey(vertice.getPosition())) {
					fileVertices.add(vertice);
					inscriptionFloodFill.put(vertice.getPosition(),vertice);
				}
			}
		}
		return inscriptionFloodFill;
	}
	
	private void updateHeights() {
		for (Iterator it=vertices.iterator();it.hasNext();) {
			Sommet vertice=(Sommet)it.next();
			// Pinned -1 vertices are skipped, and updated heights are at least 1, so the same
			// vertices are updated again each round.
			if (vertice.getHeight() >= -0.1) {
				updateHeight(vertice);
			}
		}
		// The descending sort puts the highest score at index 0 for eraseSymmetricGroup.
		Collections.sort(vertices,new ComparateurSommet());
	}
	
	/**
	 * Sums countNeighbors over the in-grid adjacent positions, including removed ones, giving 0 to
	 * 16.
	 */
	private int sumNeighborCounts(Coordonnees pos) {
		int i=pos.getRow();
		int j=pos.getColumn();
		int som=0;
		if (i!=0) {
			som+=countNeighbors(new Coordonnees(i-1,j));
		}
		if (i!=size-1) {
			som+=countNeighbors(new Coordonnees(i+1,j));
		}
		if (j!=0) {
			som+=countNeighbors(new Coordonnees(i,j-1));
		}
		if (j!=size-1) {
			som+=countNeighbors(new Coordonnees(i,j+1));
		}
		return som;
	}
	
	private void updateHeight(Sommet vertice) {
		// Height is the neighbour score plus the neighbour-sum score, plus or minus up to 20 of
		// noise, minus 0.1 times the square root of the border distance, floored at 1. A cell with
		// four neighbours, a neighbour sum of 16 and a border distance of 4 gives 20+640-0.2 =
		// 659.8 before noise.
		vertice.setHeight(Math.max(1, neighborScores[countNeighbors(vertice.getPosition())] + neighborSumScores[sumNeighborCounts(vertice.getPosition())] + Math.pow(-1, random.nextInt(2)) * random.nextDouble()*noiseScale + decayRate*Math.sqrt(distanceToBorder(vertice.getPosition()))));
	}

	
	/**
	 * Returns only neighbours still present in cells, in up, down, left, right order.
	 */
	private ArrayList getNeighbors(Sommet vertice) {
		int i=vertice.getPosition().getRow();
		int j=vertice.getPosition().getColumn();
		
		ArrayList result=new ArrayList();
		if (i!=0&&cells.get(new Coordonnees(i-1,j))!=null) {
			result.add(cells.get(new Coordonnees(i-1,j)));
		}
		if (i!=size-1&&cells.get(new Coordonnees(i+1,j))!=null) {
			result.add(cells.get(new Coordonnees(i+1,j)));
		}
		if (j!=0&&cells.get(new Coordonnees(i,j-1))!=null) {
			result.add(cells.get(new Coordonnees(i,j-1)));
		}
		if (j!=size-1&&cells.get(new Coordonnees(i,j+1))!=null) {
			result.add(cells.get(new Coordonnees(i,j+1)));
		}
		return result;
	}
	
	
	private double distanceToBorder(Coordonnees position) {
		// Smallest distance to any edge; for size 10, (2,7) gives min(2,7,7,2) = 2.
		return Math.min(Math.min(Math.min(position.getRow(),position.getColumn()),size-1-position.getRow()),size-1-position.getColumn());
	}
	
	
	/**
	 * Counts the in-grid neighbours still present in cells, from 0 to 4.
	 */
	public int countNeighbors(Coordonnees position) {
		int i=position.getRow();
		int j=position.getColumn();
		int result=0;
		if (i!=0&&cells.get(new Coordonnees(i-1,j))!=null) {
			result++;
		}
		if (i!=size-1&&cells.get(new Coordonnees(i+1,j))!=null) {
			result++;
		}
		if (j!=0&&cells.get(new Coordonnees(i,j-1))!=null) {
			result++;
		}
		if (j!=size-1&&cells.get(new Coordonnees(i,j+1))!=null) {
			result++;
		}
		return result;
	}
	
	/**
	 * Prints a blank for removed cells, 0 for path cells and X for other kept cells, one row per
	 * line.
	 */
	public void print() {
		String result;
		for (int i=0;i<size;i++) {
			for (int j=0;j<size;j++) {
				result="";
				if (cells.get(new Coordonnees(i,j))==null) {
					result=" ";
				}else if(pathCells.contains(new Coordonnees(i,j))) {
					result ="0";
				}
				else {
					result="X";
				}
				System.out.print(result);
			}
			System.out.println("");
		}
	}
	
	
}
