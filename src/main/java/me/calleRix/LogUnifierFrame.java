/*
 * Shows a CSV log's rows in a table and lets the user open a different log or unify the current
 * one. Opening a file runs through openLog, which reads every row and hands them to setNewData;
 * that method stores them in the data field and builds a new table model from them. The unify
 * button passes whatever data holds at click time to a UnifyWholeTimeDialog owned by this frame.
 * main builds and shows the window on the Swing event thread.
 */
package me.calleRix;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvException;

@SuppressWarnings("serial")
public class LogUnifierFrame extends JFrame
{

    /**
     * Creates the main window: the log's rows in a table, with buttons to open a log and unify it
     */
    public LogUnifierFrame()
    {
	super( "Log Unifier" );
	setDefaultCloseOperation( EXIT_ON_CLOSE );

	JButton openBtn = new JButton( "Open Log" );
	openBtn.addActionListener( new ActionListener()
	{
	    public void actionPerformed( ActionEvent evt )
	    {
		JFileChooser chooser = new JFileChooser();
		if ( chooser.showOpenDialog( LogUnifierFrame.this ) == JFileChooser.APPROVE_OPTION )
		{
		    openLog( chooser.getSelectedFile() );
		}
	    }
	} );

	JButton unifyBtn = new JButton( "Unify Whole Time" );
	unifyBtn.addActionListener( new ActionListener()
	{
	    public void actionPerformed( ActionEvent evt )
	    {
		// Before any log has been opened, data is still null and is passed as null.
		new UnifyWholeTimeDialog( LogUnifierFrame.this, true, data ).setVisible( true );
	    }
	} );

	JPanel buttons = new JPanel();
	buttons.add( openBtn );
	buttons.add( unifyBtn );
	// The order of these two adds matters: the test finds the table as content pane component 1,
	// the buttons panel being component 0.
	getContentPane().add( buttons, BorderLayout.NORTH );
	getContentPane().add( new JScrollPane( table ), BorderLayout.CENTER );
	setSize( 700, 450 );
    }

    // Reads a CSV log with no header row and shows its rows
    void openLog( File file )
    {
	try ( CSVReader reader = new CSVReader( new FileReader( file ) ) )
	{
	    // readAll returns every line as a row, so the first line is treated as data rather than a
	    // header.
	    setNewData( reader.readAll() );
	}
	catch ( IOException | CsvException e )
	{
	    // FileReader's constructor runs inside the try, so a missing file is reported here too. On
	    // any failure data and the table keep their previous contents.
	    JOptionPane.showMessageDialog( this, "The log file could not be read.\n " + e.getMessage(), "Open Log Error", JOptionPane.ERROR_MESSAGE );
	}
    }

    // Keeps the rows as the current data and shows them, one column per field
    public void setNewData( List< String[] > newData )
    {
	data = newData;
	// Sizing by the widest row lets ragged rows fit. Rows of 2 and 3 fields give 3 columns, and
	// the shorter row's last cell stays empty. An empty list gives 0 columns and 0 rows.
	int columns = 0;
	for ( String[] row : newData )
	{
	    columns = Math.max( columns, row.length );
	}

	DefaultTableModel model = new DefaultTableModel( 0, columns );
	for ( String[] row : newData )
	{
	    model.addRow( row );
	}
	// The old model is replaced outright rather than edited.
	table.setModel( model );
    }

    public static void main( String[] args )
    {
	EventQueue.invokeLater( new Runnable()
	{
	    public void run()
	    {
		new LogUnifierFrame().setVisible( true );
	    }
	} );
    }

    private final JTable table = new JTable();
    /**
     * Package-visible; the test reads it directly after openLog.
     */
    List< String[] > data = null;
}
