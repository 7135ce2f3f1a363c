package fr.dalnonex.silfide.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
	A basic matrix class, containing image of a distance: a matrix with two dimensions. <P>
	Warning: It's managed as an internal array of double values. An access out of the bounds
	is ignored: reading returns 0 and writing does nothing.
	@see Dist
	@see Path
*/

public class Matrix
{
	/** Internal data. */
	protected double data[][];
	
	/** Dimension rows. */
	protected int num_rows;
	
	/** Dimension columns. */
	protected int num_cols;
	
	/**
		Constructor, creating a m_rows x m_cols and initialize it of the value 0.
		@param m_rows : rows size
		@param m_cols : number of columns
	*/
	public Matrix (int m_rows, int m_cols)
	{
		this (m_rows, m_cols, 0);
	}

	/**
		Constructor, creating a m_rows x m_cols matrix and initialize it of the value m_value.
		@param m_rows : rows size
		@param m_cols : number of columns
		@param m_value : value in all positions of the Matrix
	*/
	public Matrix (int m_rows, int m_cols, double m_value)
	{
		num_rows = m_rows;
		num_cols = m_cols;
		// Every cell is set explicitly, including when m_value is 0.
		data = new double[num_rows][num_cols];
		for (int i = 0 ; i < num_rows ; i++)
		{
			for (int j = 0 ; j < num_cols ; j++)
			{
				data [i][j]= m_value;
			}
		}
	}

	/**
		Constructor: copy constructor.
		@param m_data : array value.
	*/
	
	public Matrix (double m_data[][])
	{
	    num_rows = m_data.length;
		// The column count comes from the first row, so an empty array throws, and a shorter later
		// row makes arraycopy throw. Rows are copied, so later changes to m_data do not reach this
		// matrix.
		num_cols = m_data[0].length;
		data = new double [num_rows][num_cols];
	
		for (int i = 0;i < num_rows;i++)
			System.arraycopy (m_data[i], 0, data[i], 0, num_cols);
	}

	/**
		Constructor: loading a matrix from a stream.
		@param is : input stream.
	*/
	public Matrix (InputStream is) throws IOException
	{
		// The stream holds rows and cols as two ints, then rows*cols doubles row by row. It is
		// left open, and an early end throws EOFException.
		DataInputStream dis = new DataInputStream (is);

		num_rows = dis.readInt();
		num_cols = dis.readInt();
		data = new double [num_rows][num_cols];
		for (int i = 0; i < num_rows; i++)
			for (int j = 0; j < num_cols; j++)
				data [i][j] = dis.readDouble();
	}

	/**
		Ask for the double value situated at the coordinates in parameters.
		@param row : line coordinate.
		@param col : column coordinate.
		@return : value found, 0 when out of the bounds.
	*/
	public double getElem (int row, int col)
	{
		// An out-of-range read returns 0 instead of throwing, so it cannot be told apart from a
		// stored 0.
		if (row < 0 || row >= num_rows)
			return 0;
		if (col < 0 || col >= num_cols)
			return 0;
		else
			return data[row][col];
	}

	/**
		Ask for setting the double value situated at the coordinates in parameters.
		@param row: line coordinate.
		@param col: column coordinate.
		@param elem: value to set.
	*/
	
	public void setElem (int row,int col,double elem)
	{
		// An out-of-range write is dropped without any signal.
		if (row < 0 || row >= num_rows)
			return;
		if (col < 0 || col >= num_cols)
			return;
		else
			data[row][col] = elem;
	}

	/** 
		Ask for the number of rows of the array. 
		@return : number of rows.
	*/
	public int getNumberOfRows()
	{
		return num_rows;
	}
	
	/** 
		Ask for the number of columns of the array. 
	        @return : number of columns.
	*/
	public int getNumberOfCols()
	{
		return num_cols;
	}

	/** 
		Return the string representation.
	 */
	public String toString()
	{
		// Gives one line per row, with values separated by single spaces.
		String s = new String();
		for (int i = 0; i < num_rows; i++)
		{
			for (int j = 0; j < num_cols - 1; j++)
			{
				s += Double.toString (data[i][j]) + " ";
			}
			s += Double.toString (data[i][num_cols - 1]) + "\n";
		}
		return s;
	}
   
}
