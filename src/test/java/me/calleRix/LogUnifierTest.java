/*
 * Exercises the log window and the whole-time calculation. The first test writes a seven-row log,
 * opens it in a frame, and builds a dialog over the frame's data without showing it. It then sets
 * every slider in the dialog to 2 and clicks every button. It expects the frame's table to be left
 * with only the first four rows. The second test checks Common.calculateCurrentWholeTime on
 * ordinary, null, one-row and unparsable input.
 */
package me.calleRix;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

public class LogUnifierTest
{

    /**
     * The test fails if it runs longer than 20 seconds.
     */
    @Test( timeout = 20000 )
    public void unifyKeepsRowsWithinSelectedHoursOfFirstRow() throws Exception
    {
	File log = File.createTempFile( "log", ".csv" );
	log.deleteOnExit();
	// Hours after start: a 0.5, b 1.9, c exactly 2.0, late 2.5, back 1.0, end 3.0. The expected
	// list keeps c at 2.0 and leaves out late. It also leaves out back, even though back is within
	// the two hours, because it comes after late.
	Files.write( log.toPath(), Arrays.asList( "2024-01-01 10:00:00,start", "2024-01-01 10:30:00,a", "2024-01-01 11:54:00,b", "2024-01-01 12:00:00,c",
		"2024-01-01 12:30:00,late", "2024-01-01 11:00:00,back", "2024-01-01 13:00:00,end" ) );

	LogUnifierFrame frame = new LogUnifierFrame();
	frame.openLog( log );
	UnifyWholeTimeDialog dialog = new UnifyWholeTimeDialog( frame, false, frame.data );
	List< Component > parts = components( dialog );
	for ( Component part : parts )
	{
	    if ( part instanceof JSlider )
	    {
		( ( JSlider ) part ).setValue( 2 );
	    }
	}
	for ( Component part : parts )
	{
	    if ( part instanceof JButton )
	    {
		( ( JButton ) part ).doClick();
	    }
	}

	// Relies on the scroll pane being content pane component 1.
	TableModel shown = ( ( JTable ) ( ( JScrollPane ) frame.getContentPane().getComponent( 1 ) ).getViewport().getView() ).getModel();
	List< String > kept = new ArrayList< String >();
	for ( int row = 0; row < shown.getRowCount(); row++ )
	{
	    // Column 1 holds the label that follows each timestamp.
	    kept.add( ( String ) shown.getValueAt( row, 1 ) );
	}
	assertEquals( Arrays.asList( "start", "a", "b", "c" ), kept );
	frame.dispose();
    }

    @Test
    public void wholeTimeRunsFromFirstToLastRowAndIsZeroWithoutTwoReadableRows()
    {
	String[] first = { "2024-01-01 10:00:00" };
	String[] last = { "2024-01-01 11:30:00" };
	// The result is 1.5, not 3.0: only the first and last rows count, so the 13:00 row in the
	// middle is ignored.
	assertEquals( 1.5, Common.calculateCurrentWholeTime( Arrays.asList( first, new String[] { "2024-01-01 13:00:00" }, last ) ), 1e-9 );
	assertEquals( 0, Common.calculateCurrentWholeTime( null ), 0 );
	assertEquals( 0, Common.calculateCurrentWholeTime( Arrays.< String[] > asList( first ) ), 0 );
	// "10:00" does not match the timestamp pattern, so parsing throws and the result is 0.
	assertEquals( 0, Common.calculateCurrentWholeTime( Arrays.asList( first, new String[] { "10:00" } ) ), 0 );
    }

    /**
     * Depth-first, each parent before its children, so the list reaches controls nested inside
     * panels and panes.
     */
    private static List< Component > components( Container container )
    {
	List< Component > found = new ArrayList< Component >();
	for ( Component part : container.getComponents() )
	{
	    found.add( part );
	    if ( part instanceof Container )
	    {
		found.addAll( components( ( Container ) part ) );
	    }
	}
	return found;
    }
}
